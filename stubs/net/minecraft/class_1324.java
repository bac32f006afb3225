// Stand-in for Minecraft's EntityAttributeInstance (not the game's code): an entity's base value plus modifiers, combined as the game does.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double base;

    public class_1324(class_6880<class_1320> attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    public double method_6201() { return base; }
    public void method_6192(double value) { base = value; }
    public boolean method_6196(class_2960 id) { return modifiers.containsKey(id); }
    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; }
    public void method_55696(class_1322 modifier) { modifiers.put(modifier.id(), modifier); }

    /** base + ADD_VALUE sums, times (1 + ADD_MULTIPLIED_BASE sums), times each (1 + ADD_MULTIPLIED_TOTAL), clamped. */
    public double method_6194() {
        double v = base;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6328) v += m.value();
        double result = v;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6330) result += v * m.value();
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6331) result *= 1.0 + m.value();
        return attribute.comp_349().method_6165(result);
    }
}
