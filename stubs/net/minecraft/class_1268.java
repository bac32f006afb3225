// Stand-in for Minecraft's Hand (not the game's code): main or off hand.
package net.minecraft;

public enum class_1268 { field_5808, field_5810 }
