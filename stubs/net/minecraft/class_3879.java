// Stand-in for Minecraft's Model (not the game's code): a root part tree and the render layer made from a texture.
package net.minecraft;

import java.util.function.Function;

public abstract class class_3879<S> {
    protected final class_630 root;
    private final Function<class_2960, class_1921> layerFactory;

    public class_3879(class_630 root, Function<class_2960, class_1921> layerFactory) {
        this.root = root;
        this.layerFactory = layerFactory;
    }

    public class_630 method_63512() { return root; }

    /** Poses the model for a state; the base puts every part back to its baked transform. */
    public void method_2819(S state) { root.resetPose(); }

    /** Extra: the render layer for a texture. */
    public final class_1921 getLayer(class_2960 texture) { return layerFactory.apply(texture); }
}
