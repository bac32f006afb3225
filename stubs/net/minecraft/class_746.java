// Stand-in for Minecraft's ClientPlayerEntity (not the game's code): the client's own player, kept in step with its server player.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    public class_746(class_638 world, String name, UUID uuid) { super(world, name, uuid); }

    /** Extra: copies position, rotation and creative mode from the player the server has for this client. */
    public void copyFrom(class_1657 serverPlayer) {
        method_5814(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321());
        method_36456(serverPlayer.method_36454());
        method_36457(serverPlayer.method_36455());
        method_31549().field_7477 = serverPlayer.method_31549().field_7477;
    }
}
