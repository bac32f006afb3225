// Stand-in for Minecraft's ScreenHandler (not the game's code): the player's open inventory view; counts the content syncs it was asked for.
package net.minecraft;

public class class_1703 {
    /** How many times the contents were sent to the client. */
    public int contentUpdates;

    /**
     * Only counts; sends nothing.
     */
    public void method_7623() { contentUpdates++; }
}
