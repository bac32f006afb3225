// Stand-in for Minecraft's MathHelper (not the game's code): float math helpers.
package net.minecraft;

public final class class_3532 {
    public static float method_15374(float x) { return (float) Math.sin(x); }
    public static float method_15362(float x) { return (float) Math.cos(x); }
    public static float method_15379(float x) { return Math.abs(x); }
    public static int method_15340(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float method_15363(float v, float min, float max) { return Math.min(Math.max(v, min), max); }
    public static double method_15350(double v, double min, double max) { return Math.min(Math.max(v, min), max); }
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
    /** Wraps an angle into [-180, 180). */
    public static float method_15393(float degrees) { float f = degrees % 360.0F; if (f >= 180.0F) f -= 360.0F; if (f < -180.0F) f += 360.0F; return f; }

    private class_3532() {}
}
