// Stand-in for Minecraft's EntityType (not the game's code): factory, spawn group, size, eye height, tracking range and key of an entity kind.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /**
     * The player type's factory builds a new player in this stub. In Minecraft, the player type
     * has a factory that gives null, so players cannot be created through the type.
     */
    public static final class_1299<class_1657> field_6097 = vanilla("player", class_1300.<class_1657>method_5903((t, w) -> new class_1657(w, "Player", java.util.UUID.randomUUID()), class_1311.field_17715).method_17687(0.6F, 1.8F).method_55687(1.62F).method_27299(32));
    public static final class_1299<class_1542> field_6052 = vanilla("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F).method_27299(6));
    public static final class_1299<class_1303> field_6044 = vanilla("experience_orb", class_1300.<class_1303>method_5903(class_1303::new, class_1311.field_17715).method_17687(0.5F, 0.5F).method_27299(6));
    public static final class_1299<class_1538> field_6112 = vanilla("lightning_bolt", class_1300.<class_1538>method_5903(class_1538::new, class_1311.field_17715).method_17687(0, 0).method_27299(16));
    public static final class_1299<class_1642> field_6051 = vanilla("zombie", class_1300.<class_1642>method_5903(class_1642::new, class_1311.field_6302).method_17687(0.6F, 1.95F).method_55687(1.74F).method_27299(8));
    public static final class_1299<class_1548> field_6046 = vanilla("creeper", class_1300.<class_1548>method_5903(class_1548::new, class_1311.field_6302).method_17687(0.6F, 1.7F).method_27299(8));
    public static final class_1299<class_1613> field_6137 = vanilla("skeleton", class_1300.<class_1613>method_5903(class_1613::new, class_1311.field_6302).method_17687(0.6F, 1.99F).method_55687(1.74F).method_27299(8));
    public static final class_1299<class_1628> field_6079 = vanilla("spider", class_1300.<class_1628>method_5903(class_1628::new, class_1311.field_6302).method_17687(1.4F, 0.9F).method_55687(0.65F).method_27299(8));
    public static final class_1299<class_1549> field_6084 = vanilla("cave_spider", class_1300.<class_1549>method_5903(class_1549::new, class_1311.field_6302).method_17687(0.7F, 0.5F).method_55687(0.45F).method_27299(8));
    public static final class_1299<class_1614> field_6125 = vanilla("silverfish", class_1300.<class_1614>method_5903(class_1614::new, class_1311.field_6302).method_17687(0.4F, 0.3F).method_55687(0.13F).method_27299(8));
    public static final class_1299<class_1646> field_6077 = vanilla("villager", class_1300.<class_1646>method_5903(class_1646::new, class_1311.field_17715).method_17687(0.6F, 1.95F).method_55687(1.62F).method_27299(10));
    public static final class_1299<class_1428> field_6132 = vanilla("chicken", class_1300.<class_1428>method_5903(class_1428::new, class_1311.field_6294).method_17687(0.4F, 0.7F).method_55687(0.644F).method_27299(10));
    public static final class_1299<class_10730> field_6085 = vanilla("cow", class_1300.<class_10730>method_5903(class_10730::new, class_1311.field_6294).method_17687(0.9F, 1.4F).method_55687(1.3F).method_27299(10));

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width, height, eyeHeight;
    private final int trackingRange, trackingTickInterval;
    private final class_5321<class_1299<?>> key;

    private class_1299(class_1300<T> b, class_5321<class_1299<?>> key) {
        this.factory = b.factory; this.spawnGroup = b.spawnGroup; this.width = b.width; this.height = b.height;
        this.eyeHeight = b.eyeHeight >= 0 ? b.eyeHeight : b.height * 0.85F;
        this.trackingRange = b.trackingRange; this.trackingTickInterval = b.trackingTickInterval; this.key = key;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String path, class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, class_2960.method_60656(path));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }

    /** Creates a new entity of this type in the world (not yet spawned into it). */
    public T method_5883(class_1937 world, class_3730 reason) { return factory.create(this, world); }

    public float method_17685() { return width; }
    public float method_17686() { return height; }
    public float getEyeHeight() { return eyeHeight; }
    public int getTrackingRange() { return trackingRange; }

    /** Display name from the id path: "cave_spider" gives "Cave Spider". */
    public class_2561 getName() {
        String path = key == null ? "entity" : key.method_29177().method_12832();
        StringBuilder sb = new StringBuilder();
        for (String part : path.split("_")) if (!part.isEmpty()) sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return class_2561.method_43470(sb.toString());
    }

    @Override public String toString() { return key == null ? "EntityType" : key.method_29177().toString(); }

    /** Makes a new entity; the type parameter is raw so overloaded constructors (`Foo::new`) still infer T. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        @SuppressWarnings("rawtypes")
        T create(class_1299 type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F, height = 1.8F, eyeHeight = -1;
        private int trackingRange = 5, trackingTickInterval = 3;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) { this.factory = factory; this.spawnGroup = spawnGroup; }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) { return new class_1300<>(factory, spawnGroup); }
        public class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; }
        public class_1300<T> method_55687(float eyeHeight) { this.eyeHeight = eyeHeight; return this; }
        public class_1300<T> method_27299(int range) { this.trackingRange = range; return this; }
        public class_1300<T> method_27300(int interval) { this.trackingTickInterval = interval; return this; }
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) { return new class_1299<>(this, key); }
    }
}
