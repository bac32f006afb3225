// Stand-in for Minecraft's Registries (not the game's code): the game's registries, found by key through byKey.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_7923 {
    private static final Map<class_5321<?>, class_2378<?>> ALL = new LinkedHashMap<>();

    public static final class_2378<class_3414> field_41172 = add(new class_2378<>(class_7924.field_41225));
    public static final class_7922<class_1299<?>> field_41177 = add(new class_7922<>("pig", class_7924.field_41266));
    public static final class_7922<class_1792> field_41178 = add(new class_7922<>("air", class_7924.field_41197));
    public static final class_2378<class_1761> field_44687 = add(new class_2378<>(class_7924.field_44688));
    /** Enchantments are data-driven in the game; here they are a plain registry holding the class_1893 keys. */
    public static final class_2378<class_1887> ENCHANTMENT = add(new class_2378<>(class_7924.field_41265));

    static {
        for (class_5321<class_1887> key : class_1893.ALL) ENCHANTMENT.add(key, new class_1887(key.method_29177()));
    }

    private static <R extends class_2378<?>> R add(R registry) { ALL.put(registry.getKey(), registry); return registry; }

    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> byKey(class_5321<? extends class_2378<? extends T>> key) { return (class_2378<T>) ALL.get(key); }

    private class_7923() {}
}
