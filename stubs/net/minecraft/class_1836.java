// Stand-in for Minecraft's TooltipType (not the game's code): basic or advanced tooltips.
package net.minecraft;

public enum class_1836 {
    /**
     * Only BASIC here; the game also has an advanced type.
     */
    BASIC
}
