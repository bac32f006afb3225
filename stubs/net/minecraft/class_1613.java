// Stand-in for Minecraft's SkeletonEntity (not the game's code): a monster that chases and hits players (no bow here).
package net.minecraft;

public class class_1613 extends class_1588 {
    public class_1613(class_1299<? extends class_1613> type, class_1937 world) { super(type, world); }

    @Override protected void method_5959() { addHostileGoals(); }
}
