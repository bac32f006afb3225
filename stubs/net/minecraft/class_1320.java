// Stand-in for Minecraft's EntityAttribute (not the game's code): a named value with a default and a clamped range.
package net.minecraft;

public class class_1320 {
    private final String name;
    private final double fallback, min, max;

    public class_1320(String name, double fallback, double min, double max) {
        this.name = name; this.fallback = fallback; this.min = min; this.max = max;
    }

    public double method_6233() { return fallback; }
    public double method_6165(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }
    @Override public String toString() { return name; }
}
