// Stand-in for Minecraft's FeatureRenderer (not the game's code): an extra layer a living renderer runs after its model.
package net.minecraft;

public abstract class class_3887<S extends class_10017, M extends class_583<? super S>> {
    private final class_3883<S, M> context;

    public class_3887(class_3883<S, M> context) { this.context = context; }

    public M method_17165() { return context.method_4038(); }

    public abstract void method_4199(class_4587 matrices, class_11659 queue, int light, S state, float limbAngle, float limbDistance);

    /** Submits a model with its texture's render layer, unless the entity is invisible. */
    protected static <S extends class_10042> void method_23199(class_3879<? super S> model, class_2960 texture, class_4587 matrices,
                                                             class_11659 queue, int light, S state, int overlay, int color) {
        if (!state.invisible) queue.submitModel(model, state, matrices, model.getLayer(texture), light, overlay, color);
    }
}
