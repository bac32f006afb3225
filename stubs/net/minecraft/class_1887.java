// Stand-in for Minecraft's Enchantment (not the game's code): an enchantment known by its id.
package net.minecraft;

public final class class_1887 {
    private final class_2960 id;

    public class_1887(class_2960 id) { this.id = id; }

    @Override public String toString() { return id.toString(); }
}
