// Stand-in for Minecraft's RegistryByteBuf (not the game's code): the packet buffer play payloads are written to (registry access not needed here).
package net.minecraft;

public class class_9129 extends class_2540 {
    public class_9129() {}
}
