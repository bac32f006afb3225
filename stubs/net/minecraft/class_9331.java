// Stand-in for Minecraft's ComponentType (not the game's code): the key of one kind of data a stack can carry.
package net.minecraft;

public final class class_9331<T> {
    private final String name;

    public class_9331(String name) { this.name = name; }

    @Override
    public String toString() { return "minecraft:" + name; }
}
