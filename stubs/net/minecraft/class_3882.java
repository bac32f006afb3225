// Stand-in for Minecraft's ModelWithHead (not the game's code): models that expose their head part.
package net.minecraft;

public interface class_3882 {
    class_630 method_2838();
}
