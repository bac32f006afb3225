// Stand-in for Minecraft's Ownable (not the game's code): an entity with an owner.
package net.minecraft;

public interface class_8046 {
    class_1297 method_24921();
}
