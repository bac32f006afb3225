// Stand-in for Minecraft's Packet (not the game's code): a message the server sends to a client.
package net.minecraft;

public interface class_2596 {
}
