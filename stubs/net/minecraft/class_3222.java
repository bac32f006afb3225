// Stand-in for Minecraft's ServerPlayerEntity (not the game's code): a player on the server, with its connection and permission level.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    /** Operator level (0 none .. 4 owner); the host sets it. */
    public int permissionLevel;

    public class_3222(class_3218 world, String name, UUID uuid) {
        super(world, name, uuid);
        this.field_13987 = new class_3244(this);
    }

    public class_3218 method_51469() { return (class_3218) method_73183(); }

    public void method_64398(class_2561 message) { method_7353(message, false); }
}
