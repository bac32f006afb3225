// Stand-in for Minecraft's StatusEffect (not the game's code): a named effect and the attribute modifiers it applies per level.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1291 {
    private final String name;
    private final List<Object[]> modifiers = new ArrayList<>();

    public class_1291(String name) { this.name = name; }

    /** Adds a modifier of amount * (amplifier + 1) to the attribute while the effect is active. */
    public class_1291 method_5566(class_6880<class_1320> attribute, String id, double amount, class_1322.class_1323 operation) {
        modifiers.add(new Object[] {attribute, class_2960.method_60656(id), amount, operation});
        return this;
    }

    @SuppressWarnings("unchecked")
    public void applyModifiers(class_1309 entity, int amplifier) {
        for (Object[] m : modifiers) {
            class_1324 inst = entity.method_5996((class_6880<class_1320>) m[0]);
            if (inst != null) inst.method_55696(new class_1322((class_2960) m[1], (double) m[2] * (amplifier + 1), (class_1322.class_1323) m[3]));
        }
    }

    @SuppressWarnings("unchecked")
    public void removeModifiers(class_1309 entity) {
        for (Object[] m : modifiers) {
            class_1324 inst = entity.method_5996((class_6880<class_1320>) m[0]);
            if (inst != null) inst.method_6200((class_2960) m[1]);
        }
    }

    @Override public String toString() { return name; }
}
