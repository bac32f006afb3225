// Stand-in for Minecraft's StatusEffects (not the game's code): the effects the sources use; speed, slowness and weakness change attributes, the rest act in LivingEntity.
package net.minecraft;

public final class class_1294 {
    /**
     * Absorption and luck carry no attribute modifier in this stub, unlike Minecraft, where each
     * level raises the max absorption and luck attributes.
     */
    public static final class_6880<class_1291> field_5898 = of(new class_1291("absorption"));
    public static final class_6880<class_1291> field_5902 = of(new class_1291("levitation"));
    public static final class_6880<class_1291> field_5904 = of(new class_1291("speed")
            .method_5566(class_5134.field_23719, "effect.speed", 0.2, class_1322.class_1323.field_6331));
    public static final class_6880<class_1291> field_5906 = of(new class_1291("slow_falling"));
    public static final class_6880<class_1291> field_5909 = of(new class_1291("slowness")
            .method_5566(class_5134.field_23719, "effect.slowness", -0.15, class_1322.class_1323.field_6331));
    public static final class_6880<class_1291> field_5911 = of(new class_1291("weakness")
            .method_5566(class_5134.field_23721, "effect.weakness", -4.0, class_1322.class_1323.field_6328));
    public static final class_6880<class_1291> field_5912 = of(new class_1291("glowing"));
    public static final class_6880<class_1291> field_5913 = of(new class_1291("jump_boost"));
    public static final class_6880<class_1291> field_5916 = of(new class_1291("nausea"));
    public static final class_6880<class_1291> field_5919 = of(new class_1291("blindness"));
    public static final class_6880<class_1291> field_5924 = of(new class_1291("regeneration"));
    public static final class_6880<class_1291> field_5925 = of(new class_1291("night_vision"));
    public static final class_6880<class_1291> field_5926 = of(new class_1291("luck"));
    public static final class_6880<class_1291> field_18980 = of(new class_1291("hero_of_the_village"));
    public static final class_6880<class_1291> field_38092 = of(new class_1291("darkness"));

    private static class_6880<class_1291> of(class_1291 effect) { return class_6880.method_40223(effect); }

    private class_1294() {}
}
