// Stand-in for Minecraft's RenderLayer (not the game's code): names how a textured model is drawn (no pixels here).
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
    @Override
    public String toString() { return name + "(" + texture + ")"; }
}
