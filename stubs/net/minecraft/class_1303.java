// Stand-in for Minecraft's ExperienceOrbEntity (not the game's code): experience points in the world; drifts to the nearest player within 8 blocks and is collected on touch.
package net.minecraft;

public class class_1303 extends class_1297 {
    private static final int[] SIZES = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};
    private int amount;

    public class_1303(class_1299<? extends class_1303> type, class_1937 world) { super(type, world); }

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        this(class_1299.field_6044, world);
        method_5814(x, y, z);
        this.amount = amount;
    }

    /** Spawns the amount as orbs of the game's sizes. */
    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        while (amount > 0) {
            int size = 1;
            for (int s : SIZES) if (s <= amount) { size = s; break; }
            amount -= size;
            world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, size));
        }
    }

    public int getAmount() { return amount; }

    @Override protected double getGravity() { return 0.03; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31481() || method_73183().method_8608()) return;
        if (field_6012 >= 6000) { method_31472(); return; }
        class_1657 nearest = null;
        for (class_1657 p : method_73183().method_8390(class_1657.class, method_5829().method_1014(8.0), p -> p.method_5805() && !p.method_7325())) {
            if (nearest == null || method_5858(p) < method_5858(nearest)) nearest = p;
        }
        if (nearest == null) return;
        if (nearest.method_5829().method_994(method_5829())) {
            nearest.totalExperience += amount;
            method_31472();
            return;
        }
        class_243 to = nearest.method_73189().method_1031(0, nearest.method_5751() / 2.0, 0).method_1020(method_73189());
        double d = 1.0 - Math.min(1.0, to.method_1033() / 8.0);
        method_18799(method_18798().method_1019(to.method_1029().method_1021(d * d * 0.1)));
    }
}
