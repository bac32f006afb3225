// Stand-in for Minecraft's Difficulty (not the game's code): PEACEFUL and NORMAL, the two the mod names.
package net.minecraft;

/**
 * Ordinals differ from the game's four-value enum.
 */
public enum class_1267 { field_5801, field_5802 }
