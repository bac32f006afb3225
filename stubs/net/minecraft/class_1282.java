// Stand-in for Minecraft's DamageSource (not the game's code): a damage type name, the direct source and the attacker.
package net.minecraft;

public class class_1282 {
    private final String name;
    private final class_1297 source, attacker;

    public class_1282(String name, class_1297 source, class_1297 attacker) {
        this.name = name; this.source = source; this.attacker = attacker;
    }

    public class_1297 method_5529() { return attacker; }
    public String method_5525() { return name; }
    @Override public String toString() { return "DamageSource(" + name + ")"; }
}
