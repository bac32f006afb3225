// Stand-in for Minecraft's Enchantments (not the game's code): the keys of the enchantments the mod applies.
package net.minecraft;

import java.util.List;

/**
 * Only seven enchantment keys exist here, unlike Minecraft's Enchantments, which defines a key for
 * every vanilla enchantment.
 */
public final class class_1893 {
    public static final class_5321<class_1887> field_9110 = of("looting");
    public static final class_5321<class_1887> field_9111 = of("protection");
    public static final class_5321<class_1887> field_9118 = of("sharpness");
    public static final class_5321<class_1887> field_9119 = of("unbreaking");
    public static final class_5321<class_1887> field_9129 = of("feather_falling");
    public static final class_5321<class_1887> field_9130 = of("fortune");
    public static final class_5321<class_1887> field_9131 = of("efficiency");
    static final List<class_5321<class_1887>> ALL = List.of(field_9110, field_9111, field_9118, field_9119, field_9129, field_9130, field_9131);

    private static class_5321<class_1887> of(String path) { return class_5321.method_29179(class_7924.field_41265, class_2960.method_60656(path)); }

    private class_1893() {}
}
