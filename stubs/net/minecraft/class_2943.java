// Stand-in for Minecraft's TrackedDataHandlerRegistry (not the game's code): the tracked value types the sources use.
package net.minecraft;

public final class class_2943 {
    public static final class_2941<Boolean> field_13323 = () -> Boolean.class;
    public static final class_2941<String> field_13326 = () -> String.class;
    public static final class_2941<Integer> field_13327 = () -> Integer.class;

    private class_2943() {}
}
