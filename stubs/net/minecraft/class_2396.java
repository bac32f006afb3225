// Stand-in for Minecraft's ParticleType (not the game's code): a kind of particle, known by its id.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    private final class_2960 id;

    protected class_2396(class_2960 id) { this.id = id; }

    @Override public String toString() { return id.toString(); }
}
