// Stand-in for Minecraft's TrackedDataHandler (not the game's code): the value type of a tracked data slot.
package net.minecraft;

public interface class_2941<T> {
    Class<T> valueType();
}
