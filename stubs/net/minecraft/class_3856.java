// Stand-in for Minecraft's FlyingItemEntity (not the game's code): an entity drawn as the item it carries.
package net.minecraft;

public interface class_3856 {
    class_1799 method_7495();
}
