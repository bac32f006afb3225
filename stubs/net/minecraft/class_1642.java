// Stand-in for Minecraft's ZombieEntity (not the game's code): a monster that chases and hits players.
package net.minecraft;

/**
 * Targets only players here; the game's zombie also hunts villagers.
 */
public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) { super(type, world); }

    @Override protected void method_5959() { addHostileGoals(); }
}
