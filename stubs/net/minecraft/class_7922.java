// Stand-in for Minecraft's DefaultedRegistry (not the game's code): a registry whose lookups of unknown ids give its default value.
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
    public class_7922(String defaultId, class_5321<? extends class_2378<T>> key) {
        // defaultId is not kept, unlike the game's defaulted registry, which gives that default
        // entry for unknown ids.
        super(key);
    }
}
