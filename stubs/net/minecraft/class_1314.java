// Stand-in for Minecraft's PathAwareEntity (not the game's code): a mob that walks by navigation and may panic.
package net.minecraft;

public abstract class class_1314 extends class_1308 {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) { super(type, world); }

    /**
     * Never true here, unlike the game's panic check.
     */
    public boolean method_52546() { return false; }

    /** The plain animal brain: swim, wander, look at players, look around. */
    protected void addAnimalGoals() {
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(5, new class_1394(this, 1.0));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 6.0F));
        field_6201.method_6277(7, new class_1376(this));
    }
}
