// Stand-in for Minecraft's CommandSource (not the game's code): something that can run commands at a permission level.
package net.minecraft;

public interface class_2172 {
    boolean method_9259(int level);
}
