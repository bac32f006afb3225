// Stand-in for Minecraft's TooltipDisplayComponent (not the game's code): whether a stack's tooltip is shown.
package net.minecraft;

/**
 * Lacks the game's set of hidden components.
 */
public record class_10712(boolean hideTooltip) {
    public static final class_10712 DEFAULT = new class_10712(false);
}
