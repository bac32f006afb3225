// Stand-in for Minecraft's PlayerEntityRenderState (not the game's code): a player's render state.
package net.minecraft;

public class class_10055 extends class_10042 {
    public int field_53528; // entity id
    public boolean field_53542; // spectator
}
