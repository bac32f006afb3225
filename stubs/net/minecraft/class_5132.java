// Stand-in for Minecraft's DefaultAttributeContainer (not the game's code): the attributes an entity type has and their base values.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_6880<class_1320>, Double> bases;

    private class_5132(Map<class_6880<class_1320>, Double> bases) { this.bases = Collections.unmodifiableMap(bases); }

    public Map<class_6880<class_1320>, Double> bases() { return bases; }

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> bases = new LinkedHashMap<>();

        public class_5133 method_26868(class_6880<class_1320> attribute, double base) { bases.put(attribute, base); return this; }
        public class_5133 method_26867(class_6880<class_1320> attribute) { return method_26868(attribute, attribute.comp_349().method_6233()); }
        /**
         * The builder stays changeable after building here, while the game's builder throws on any
         * later change.
         */
        public class_5132 method_26866() { return new class_5132(new LinkedHashMap<>(bases)); }
    }
}
