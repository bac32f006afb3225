// Stand-in for Minecraft's SpiderEntity (not the game's code): a monster that chases and bites players.
package net.minecraft;

/**
 * Cannot climb walls here, unlike the game's spider.
 */
public class class_1628 extends class_1588 {
    public class_1628(class_1299<? extends class_1628> type, class_1937 world) { super(type, world); }

    @Override protected void method_5959() { addHostileGoals(); }
}
