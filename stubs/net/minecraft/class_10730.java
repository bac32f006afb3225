// Stand-in for Minecraft's CowEntity (not the game's code): a cow that wanders (the animal bases are folded in).
package net.minecraft;

public class class_10730 extends class_1314 {
    public class_10730(class_1299<? extends class_10730> type, class_1937 world) { super(type, world); }

    @Override protected void method_5959() { addAnimalGoals(); }
}
