// Stand-in for Minecraft's VillagerEntity (not the game's code): a villager that wanders and looks at players (trading and the merchant base are left out).
package net.minecraft;

public class class_1646 extends class_1314 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) { super(type, world); }

    @Override protected void method_5959() { addAnimalGoals(); }
}
