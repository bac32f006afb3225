// Stand-in for Minecraft's RenderLayers (not the game's code): factories of the render layers models use.
package net.minecraft;

public final class class_12249 {
    private class_12249() {}

    /** The textured, cut-out, no-culling entity layer. */
    public static class_1921 method_75994(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); }
}
