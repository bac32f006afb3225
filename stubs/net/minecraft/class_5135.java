// Stand-in for Minecraft's DefaultAttributeRegistry (not the game's code): default attributes per living entity type, vanilla ones pre-filled.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5135 {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    static {
        // Only ten types are pre-filled here, while the game has defaults for every living type,
        // so get gives null for many types the game covers.
        put(class_1299.field_6097, class_1657.createPlayerAttributes().method_26866());
        put(class_1299.field_6051, class_1588.method_26918().method_26868(class_5134.field_23717, 35).method_26868(class_5134.field_23719, 0.23).method_26868(class_5134.field_23721, 3).method_26866());
        put(class_1299.field_6046, class_1588.method_26918().method_26868(class_5134.field_23719, 0.25).method_26866());
        put(class_1299.field_6137, class_1588.method_26918().method_26868(class_5134.field_23719, 0.25).method_26866());
        put(class_1299.field_6079, class_1588.method_26918().method_26868(class_5134.field_23716, 16).method_26868(class_5134.field_23719, 0.3).method_26866());
        put(class_1299.field_6084, class_1588.method_26918().method_26868(class_5134.field_23716, 12).method_26868(class_5134.field_23719, 0.3).method_26866());
        put(class_1299.field_6125, class_1588.method_26918().method_26868(class_5134.field_23716, 8).method_26868(class_5134.field_23719, 0.25).method_26868(class_5134.field_23721, 1).method_26866());
        put(class_1299.field_6077, class_1308.method_26828().method_26868(class_5134.field_23719, 0.5).method_26868(class_5134.field_23717, 48).method_26866());
        put(class_1299.field_6132, class_1308.method_26828().method_26868(class_5134.field_23716, 4).method_26868(class_5134.field_23719, 0.25).method_26866());
        put(class_1299.field_6085, class_1308.method_26828().method_26868(class_5134.field_23716, 10).method_26868(class_5134.field_23719, 0.2).method_26866());
    }

    /**
     * The game's table is fixed and has no put, while here entries can be added or replaced at any
     * time.
     */
    public static void put(class_1299<?> type, class_5132 container) { DEFAULTS.put(type, container); }
    public static class_5132 get(class_1299<?> type) { return DEFAULTS.get(type); }
    public static boolean has(class_1299<?> type) { return DEFAULTS.containsKey(type); }

    private class_5135() {}
}
