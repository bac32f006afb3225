// Stand-in for Minecraft's ModelWithArms (not the game's code): marks models that have arms.
package net.minecraft;

public interface class_3881 {
}
