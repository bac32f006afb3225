// Stand-in for Minecraft's CommandRegistryAccess (not the game's code): the registry view handed to command registration (nothing is read from it here).
package net.minecraft;

public class class_7157 {
}
