// Stand-in for Minecraft's HostileEntity (not the game's code): a monster; vanilla monsters here chase and hit players.
package net.minecraft;

public abstract class class_1588 extends class_1314 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 method_26918() { return class_1308.method_26828().method_26867(class_5134.field_23721); }

    /** The plain monster brain: swim, melee the target, wander, look at players; target the nearest player. */
    protected void addHostileGoals() {
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(2, new class_1366(this, 1.0, false));
        field_6201.method_6277(5, new class_1394(this, 0.8));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        field_6201.method_6277(6, new class_1376(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }
}
