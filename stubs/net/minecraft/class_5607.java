// Stand-in for Minecraft's TexturedModelData (not the game's code): model data plus its texture size; bakes part trees.
package net.minecraft;

public class class_5607 {
    private final class_5609 data;
    public final int textureWidth, textureHeight;

    private class_5607(class_5609 data, int textureWidth, int textureHeight) {
        this.data = data;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) {
        return new class_5607(data, textureWidth, textureHeight);
    }

    /** Extra: a freshly baked root part. */
    public class_630 createModel() { return data.method_32111().createPart(); }
}
