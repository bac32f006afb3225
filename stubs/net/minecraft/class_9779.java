// Stand-in for Minecraft's RenderTickCounter (not the game's code): how far the frame is between two ticks.
package net.minecraft;

public class class_9779 {
    /**
     * Stored but never readable here, unlike the game's counter, which hands this progress to its
     * callers.
     */
    private final float tickProgress;

    public class_9779(float tickProgress) { this.tickProgress = tickProgress; }
}
