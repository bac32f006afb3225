// Stand-in for Minecraft's Items (not the game's code): the vanilla items the mod names, registered in the item registry.
package net.minecraft;

public final class class_1802 {
    private class_1802() {}

    public static final class_1792 field_8162 = register("air", 64, 0);
    /**
     * Cobweb, slime block and hay block are plain items here, not block items as in Minecraft, so
     * they cannot place anything.
     */
    public static final class_1792 field_8786 = register("cobweb", 64, 0);
    public static final class_1792 field_8828 = register("slime_block", 64, 0);
    public static final class_1792 field_17528 = register("hay_block", 64, 0);
    public static final class_1792 field_8600 = register("stick", 64, 0);
    public static final class_1792 field_8477 = register("diamond", 64, 0);
    public static final class_1792 field_22020 = register("netherite_ingot", 64, 0);
    public static final class_1792 field_20414 = register("honeycomb", 64, 0);
    public static final class_1792 field_8229 = register("bread", 64, 0);
    public static final class_1792 field_8463 = register("golden_apple", 64, 0);
    public static final class_1792 field_8367 = register("enchanted_golden_apple", 64, 0);
    public static final class_1792 field_8634 = register("ender_pearl", 16, 0);
    public static final class_1792 field_8705 = register("water_bucket", 1, 0);
    public static final class_1792 field_27876 = register("powder_snow_bucket", 1, 0);
    public static final class_1792 field_8533 = register("oak_boat", 1, 0);
    public static final class_1792 field_8091 = register("wooden_sword", 1, 59);
    public static final class_1792 field_8802 = register("diamond_sword", 1, 1561);
    public static final class_1792 field_8377 = register("diamond_pickaxe", 1, 1561);
    public static final class_1792 field_8556 = register("diamond_axe", 1, 1561);
    public static final class_1792 field_8805 = register("diamond_helmet", 1, 363);
    public static final class_1792 field_8058 = register("diamond_chestplate", 1, 528);
    public static final class_1792 field_8348 = register("diamond_leggings", 1, 495);
    public static final class_1792 field_8285 = register("diamond_boots", 1, 429);
    public static final class_1792 field_8862 = register("golden_helmet", 1, 77);
    public static final class_1792 field_8370 = register("leather_boots", 1, 65);

    /**
     * Every item is a plain class_1792 with no behaviour of its own; in Minecraft the buckets, the
     * boat and the ender pearl use their own item classes.
     */
    private static class_1792 register(String path, int maxCount, int maxDamage) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60656(path));
        class_1792.class_1793 settings = new class_1792.class_1793().method_63686(key);
        if (maxDamage > 0) settings.method_7895(maxDamage); else settings.method_7889(maxCount);
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(settings));
    }
}
