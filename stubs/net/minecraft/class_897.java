// Stand-in for Minecraft's EntityRenderer (not the game's code): turns an entity into a render state and submits it.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    protected final float shadowRadius;

    protected class_897(class_5617.class_5618 context) { this(context, 0.0F); }

    protected class_897(class_5617.class_5618 context, float shadowRadius) { this.shadowRadius = shadowRadius; }

    public abstract S method_55269();

    /** Reads the entity into the state: position, age, invisibility and the shown custom name. */
    public void method_62355(T entity, S state, float tickDelta) {
        state.x = entity.method_23317();
        state.y = entity.method_23318();
        state.z = entity.method_23321();
        state.age = entity.field_6012 + tickDelta;
        state.invisible = entity.method_5767();
        state.field_53337 = entity.method_5807() ? entity.method_5797() : null;
    }

    /** Extra: a fresh state filled from the entity. */
    public final S getAndUpdateRenderState(T entity, float tickDelta) {
        S state = method_55269();
        method_62355(entity, state, tickDelta);
        return state;
    }

    /** Extra: submits what the state shows; the base draws nothing. */
    public void render(S state, class_4587 matrices, class_11659 queue, int light) {
    }
}
