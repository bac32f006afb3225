// Stand-in for Minecraft's LivingEntityRenderer (not the game's code): poses its model from the state, submits it with the texture, then runs its features.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>>
        extends class_897<T, S> implements class_3883<S, M> {
    protected M model;
    protected final List<class_3887<S, M>> features = new ArrayList<>();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context, shadowRadius);
        this.model = model;
    }

    @Override
    public M method_4038() { return model; }

    /** Extra (the game's addFeature): adds a feature layer. */
    public final boolean addFeature(class_3887<S, M> feature) { return features.add(feature); }

    public abstract class_2960 method_3885(S state);

    protected void method_4042(S state, class_4587 matrices) {
    }

    /** Packed overlay: u from the white flash progress, v red while hurt. */
    public static int method_23622(class_10042 state, float whiteOverlayProgress) {
        return (int) (whiteOverlayProgress * 15.0F) | (state.hurt ? 3 : 10) << 16;
    }

    @Override
    public void method_62355(T entity, S state, float tickDelta) {
        super.method_62355(entity, state, tickDelta);
        // Body yaw is copied unlerped and head yaw fixed at 0; the game interpolates both between
        // ticks.
        state.bodyYaw = entity.method_36454();
        state.relativeHeadYaw = 0.0F;
        state.pitch = entity.method_36455();
        state.field_53450 = entity.field_42108.method_48572(tickDelta);
        state.field_53451 = entity.field_42108.method_48570(tickDelta);
        state.field_53461 = state.invisible;
        state.hurt = entity.field_6235 > 0;
    }

    @Override
    public void render(S state, class_4587 matrices, class_11659 queue, int light) {
        matrices.method_22903();
        // Only body yaw turns the model; the game's setupTransforms also tips dying and sleeping
        // entities.
        matrices.rotateY((float) Math.toRadians(180.0F - state.bodyYaw));
        matrices.method_22905(-1.0F, -1.0F, 1.0F);
        method_4042(state, matrices);
        matrices.method_22904(0.0, -1.501F, 0.0);
        model.method_2819(state);
        if (!state.invisible) {
            queue.submitModel(model, state, matrices, model.getLayer(method_3885(state)), light, method_23622(state, 0.0F), -1);
        }
        for (class_3887<S, M> feature : features) {
            feature.method_4199(matrices, queue, light, state, state.relativeHeadYaw, state.pitch);
        }
        matrices.method_22909();
    }
}
