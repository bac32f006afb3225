// Stand-in for Minecraft's ParticleTypes (not the game's code): the particle types the mod asks for (ids of field_46763, field_47494, field_28479, field_38908 inferred).
package net.minecraft;

/**
 * Each type is built directly and never entered in a registry, unlike Minecraft's ParticleTypes,
 * which registers every type in the particle type registry. Only simple types without parameters
 * exist here.
 */
public final class class_2398 {
    public static final class_2400 field_11201 = new class_2400(class_2960.method_60656("heart"));
    public static final class_2400 field_11202 = new class_2400(class_2960.method_60656("splash"));
    public static final class_2400 field_11203 = new class_2400(class_2960.method_60656("poof"));
    public static final class_2400 field_11204 = new class_2400(class_2960.method_60656("cloud"));
    public static final class_2400 field_11205 = new class_2400(class_2960.method_60656("crit"));
    public static final class_2400 field_11207 = new class_2400(class_2960.method_60656("end_rod"));
    public static final class_2400 field_11208 = new class_2400(class_2960.method_60656("enchanted_hit"));
    public static final class_2400 field_11211 = new class_2400(class_2960.method_60656("happy_villager"));
    public static final class_2400 field_11214 = new class_2400(class_2960.method_60656("portal"));
    public static final class_2400 field_11215 = new class_2400(class_2960.method_60656("enchant"));
    public static final class_2400 field_11220 = new class_2400(class_2960.method_60656("totem_of_undying"));
    public static final class_2400 field_11221 = new class_2400(class_2960.method_60656("explosion_emitter"));
    public static final class_2400 field_11224 = new class_2400(class_2960.method_60656("note"));
    public static final class_2400 field_11227 = new class_2400(class_2960.method_60656("sweep_attack"));
    public static final class_2400 field_11236 = new class_2400(class_2960.method_60656("explosion"));
    public static final class_2400 field_11241 = new class_2400(class_2960.method_60656("bubble_pop"));
    public static final class_2400 field_11246 = new class_2400(class_2960.method_60656("item_slime"));
    public static final class_2400 field_11248 = new class_2400(class_2960.method_60656("firework"));
    public static final class_2400 field_11249 = new class_2400(class_2960.method_60656("witch"));
    public static final class_2400 field_11251 = new class_2400(class_2960.method_60656("smoke"));
    public static final class_2400 field_17430 = new class_2400(class_2960.method_60656("campfire_cosy_smoke"));
    public static final class_2400 field_20535 = new class_2400(class_2960.method_60656("falling_honey"));
    public static final class_2400 field_22246 = new class_2400(class_2960.method_60656("soul_fire_flame"));
    public static final class_2400 field_28479 = new class_2400(class_2960.method_60656("glow"));
    public static final class_2400 field_29642 = new class_2400(class_2960.method_60656("wax_on"));
    public static final class_2400 field_29644 = new class_2400(class_2960.method_60656("electric_spark"));
    public static final class_2400 field_38908 = new class_2400(class_2960.method_60656("sonic_boom"));
    public static final class_2400 field_46763 = new class_2400(class_2960.method_60656("dust_plume"));
    public static final class_2400 field_47494 = new class_2400(class_2960.method_60656("gust"));

    private class_2398() {}
}
