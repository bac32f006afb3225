// Stand-in for Minecraft's SpawnReason (not the game's code): why an entity was created.
package net.minecraft;

public enum class_3730 { field_16467 }
