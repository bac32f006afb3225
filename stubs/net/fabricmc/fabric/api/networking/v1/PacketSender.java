// Stand-in for Fabric API's PacketSender (not Fabric's code): sends payloads to the other side of one connection.
package net.fabricmc.fabric.api.networking.v1;

/**
 * No send methods, unlike Fabric's PacketSender.
 */
public interface PacketSender {
}
