// Stand-in for Minecraft's BossBar (not the game's code): a titled bar with colour, style, fill and flags.
package net.minecraft;

import java.util.UUID;

public abstract class class_1259 {
    private final UUID uuid;
    private class_2561 name;
    private final class_1260 color;
    private final class_1261 style;
    private float percent = 1.0F;
    private boolean darkenSky;

    protected class_1259(UUID uuid, class_2561 name, class_1260 color, class_1261 style) {
        this.uuid = uuid; this.name = name; this.color = color; this.style = style;
    }

    public class_1259 method_5406(boolean darkenSky) { this.darkenSky = darkenSky; return this; }
    public void method_5408(float percent) { this.percent = percent; }
    public float getPercent() { return percent; }
    public class_2561 getName() { return name; }
    public UUID getUuid() { return uuid; }

    /**
     * The game's BossBar Color and Style enums have several constants each; this stub keeps one of
     * each.
     */
    public enum class_1260 { field_5783 }
    public enum class_1261 { field_5791 }
}
