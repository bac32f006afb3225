// Stand-in for Minecraft's ChickenEntity (not the game's code): a chicken that wanders (the animal bases are folded in).
package net.minecraft;

public class class_1428 extends class_1314 {
    public class_1428(class_1299<? extends class_1428> type, class_1937 world) { super(type, world); }

    /**
     * Lays no eggs here, unlike the game's chicken.
     */
    @Override protected void method_5959() { addAnimalGoals(); }
}
