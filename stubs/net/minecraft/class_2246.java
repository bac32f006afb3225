// Stand-in for Minecraft's Blocks (not the game's code): the block types the mod and the stand-in use.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(class_2960.method_60656("air"), false, true);
    public static final class_2248 field_10340 = new class_2248(class_2960.method_60656("stone"), true, false);
    public static final class_2248 field_10343 = new class_2248(class_2960.method_60656("cobweb"), false, false);
    public static final class_2248 field_10382 = new class_2248(class_2960.method_60656("water"), false, false);
    public static final class_2248 field_10164 = new class_2248(class_2960.method_60656("lava"), false, false);

    private class_2246() {}
}
