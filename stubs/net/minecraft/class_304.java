// Stand-in for Minecraft's KeyBinding (not the game's code): a named key whose pressed flag the host sets.
package net.minecraft;

public class class_304 {
    public final String id;
    private boolean pressed;

    public class_304(String id) { this.id = id; }

    public boolean method_1434() { return pressed; }

    /** Extra (the game's setPressed): the host presses or releases the key. */
    public void setPressed(boolean pressed) { this.pressed = pressed; }
}
