// Stand-in for Fabric API's ServerPlayNetworking (not Fabric's code): sends a payload to a player through its registered codec and delivers it to the client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    /**
     * Encodes the payload with the codec registered in PayloadTypeRegistry.playS2C() (unregistered ids are refused),
     * decodes it again as the receiving side would, records the decoded payload in the player's network handler
     * ({@code sent}) and, when the player is the local client's own player, hands it to the client receiver.
     */
    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9154<? extends class_8710> id = payload.method_56479();
        class_9139<? super class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().get(id.comp_2242());
        if (codec == null) {
            throw new IllegalArgumentException("Payload (" + payload + ") may not be sent to the client as it is not a registered type");
        }
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        class_8710 received = codec.decode(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Payload " + id.comp_2242() + " left " + buf.readableBytes() + " bytes unread");
        }
        player.field_13987.sent.add(received);
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667())) {
            // Delivered at once on this thread; Fabric sends through the connection and the client
            // runs it later.
            ClientPlayNetworking.receive(received, client);
        }
    }
}
