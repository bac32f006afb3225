// Stand-in for Minecraft's EntityRenderState (not the game's code): what a renderer read from an entity for one frame.
package net.minecraft;

public class class_10017 {
    public double x, y, z;
    public float age;
    public boolean invisible;
    /** The name shown above the entity, or null. */
    public class_2561 field_53337;
}
