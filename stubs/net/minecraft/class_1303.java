// Stand-in for Minecraft's ExperienceOrbEntity (not the game's code): experience points lying in the world.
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
            // This always spawns a new orb; Minecraft may merge the amount into a nearby one.
            world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, size));
        }
    }

    public int getAmount() { return amount; }

    @Override protected double getGravity() { return 0.03; }
}
