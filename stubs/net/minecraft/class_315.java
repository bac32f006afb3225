// Stand-in for Minecraft's GameOptions (not the game's code): the movement keys and the hidden-HUD flag.
package net.minecraft;

public class class_315 {
    public final class_304 field_1894 = new class_304("key.forward");
    public final class_304 field_1913 = new class_304("key.left");
    public final class_304 field_1881 = new class_304("key.back");
    public final class_304 field_1849 = new class_304("key.right");
    public final class_304 field_1903 = new class_304("key.jump");
    public final class_304 field_1832 = new class_304("key.sneak");
    public final class_304 field_1867 = new class_304("key.sprint");
    public boolean field_1842; // hudHidden
}
