// Stand-in for Minecraft's SilverfishEntity (not the game's code): a small monster that chases and bites players.
package net.minecraft;

public class class_1614 extends class_1588 {
    public class_1614(class_1299<? extends class_1614> type, class_1937 world) { super(type, world); }

    @Override protected void method_5959() { addHostileGoals(); }
}
