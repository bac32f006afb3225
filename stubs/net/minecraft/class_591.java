// Stand-in for Minecraft's PlayerEntityModel (not the game's code): the biped model of players.
package net.minecraft;

public class class_591 extends class_572<class_10055> {
    /** Extra: the player model layer the stand-in registers. */
    public static final class_5601 LAYER = new class_5601(class_2960.method_60656("player"), "main");

    public class_591(class_630 root) { super(root); }
}
