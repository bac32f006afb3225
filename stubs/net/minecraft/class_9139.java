// Stand-in for Minecraft's PacketCodec (not the game's code): encoder and decoder of one value type.
package net.minecraft;

public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {
}
