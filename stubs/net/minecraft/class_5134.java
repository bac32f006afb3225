// Stand-in for Minecraft's EntityAttributes (not the game's code): the attributes the sources use, with vanilla defaults and ranges.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("max_health", 20, 1, 1024);
    public static final class_6880<class_1320> field_23717 = of("follow_range", 32, 0, 2048);
    public static final class_6880<class_1320> field_23718 = of("knockback_resistance", 0, 0, 1);
    public static final class_6880<class_1320> field_23719 = of("movement_speed", 0.7, 0, 1024);
    public static final class_6880<class_1320> field_23721 = of("attack_damage", 2, 0, 2048);
    public static final class_6880<class_1320> field_47760 = of("scale", 1, 0.0625, 16);
    public static final class_6880<class_1320> field_47761 = of("step_height", 0.6, 0, 10);

    /**
     * The game hands out references from its attribute registry; here each attribute is a new
     * object wrapped directly.
     */
    private static class_6880<class_1320> of(String name, double fallback, double min, double max) {
        return class_6880.method_40223(new class_1320(name, fallback, min, max));
    }

    private class_5134() {}
}
