// Stand-in for Minecraft's MathHelper (not the game's code): float math helpers.
package net.minecraft;

public final class class_3532 {
    /**
     * Exact Math.sin; the game's MathHelper reads a lookup table instead.
     */
    public static float method_15374(float x) { return (float) Math.sin(x); }
    public static float method_15362(float x) { return (float) Math.cos(x); }
    public static float method_15379(float x) { return Math.abs(x); }

    private class_3532() {}
}
