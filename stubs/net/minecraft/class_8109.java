// Stand-in for Minecraft's DamageSources (not the game's code): builds the damage sources the sources and the stand-in use.
package net.minecraft;

/**
 * Each call makes a new source by name; the game reuses fixed sources and registry damage types.
 */
public class class_8109 {
    private final class_1937 world;

    public class_8109(class_1937 world) { this.world = world; }

    public class_1282 method_48802(class_1657 player) { return new class_1282("player", player, player); }
    public class_1282 method_48811(class_1297 projectile, class_1297 attacker) { return new class_1282("thrown", projectile, attacker); }
    public class_1282 method_48812(class_1309 mob) { return new class_1282("mob", mob, mob); }
    public class_1282 method_48830() { return new class_1282("generic", null, null); }
    public class_1282 fall() { return new class_1282("fall", null, null); }
    public class_1282 outOfWorld() { return new class_1282("outOfWorld", null, null); }
    public class_1282 lightning(class_1297 bolt) { return new class_1282("lightningBolt", bolt, null); }
    public class_1282 explosion(class_1297 source) { return new class_1282("explosion", source, source); }
}
