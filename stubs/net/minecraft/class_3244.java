// Stand-in for Minecraft's ServerPlayNetworkHandler (not the game's code): a player's server connection; records packets, applies teleports, sends payloads.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.PacketSender;

public class class_3244 extends class_8609 implements class_5629, PacketSender {
    public final class_3222 field_14140;

    public class_3244(class_3222 player) { this.field_14140 = player; }

    @Override
    public class_3222 method_32311() { return field_14140; }

    @Override
    public void method_14364(class_2596 packet) { super.method_14364(packet); }

    /** requestTeleport: moves the player and turns it to the given yaw and pitch. */
    public void method_14363(double x, double y, double z, float yaw, float pitch) {
        // This sends no teleport packet, unlike the game.
        field_14140.method_5814(x, y, z);
        field_14140.method_36456(yaw);
        field_14140.method_36457(pitch);
    }
}
