// Stand-in for Minecraft's PlayerAssociatedNetworkHandler (not the game's code): a connection that belongs to one player.
package net.minecraft;

public interface class_5629 {
    class_3222 method_32311();

    void method_14364(class_2596 packet);
}
