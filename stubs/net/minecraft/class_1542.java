// Stand-in for Minecraft's ItemEntity (not the game's code): an item stack lying in the world; falls, is picked up by players after its delay, despawns after 6000 ticks.
package net.minecraft;

/**
 * Unlike the game's item entity, this stub never merges with nearby matching item stacks.
 */
public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
        method_18800(field_5974.method_43058() * 0.2 - 0.1, 0.2, field_5974.method_43058() * 0.2 - 0.1);
    }

    public class_1799 method_6983() { return stack; }
    public void setPickupDelay(int ticks) { this.pickupDelay = ticks; }

    @Override protected double getGravity() { return 0.04; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) pickupDelay--;
        if (method_31481() || method_73183().method_8608()) return;
        if (stack.method_7960() || field_6012 >= 6000) { method_31472(); return; }
        if (pickupDelay == 0) {
            for (class_1657 p : method_73183().method_8390(class_1657.class, method_5829().method_1009(1.0, 0.5, 1.0), p -> p.method_5805() && !p.method_7325())) {
                p.method_31548().method_7394(stack);
                if (stack.method_7960()) { method_31472(); return; }
            }
        }
    }
}
