// Stand-in for Minecraft's FlyingItemEntityRenderer (not the game's code): renderer of thrown items; submits the item the entity carries.
package net.minecraft;

public class class_953<T extends class_1297 & class_3856> extends class_897<T, class_10017> {
    public class_953(class_5617.class_5618 context) { super(context); }

    /** Extra (the game's FlyingItemEntityRenderState): the state with the carried item. */
    public static class ItemState extends class_10017 {
        public class_1799 stack = class_1799.field_8037;
    }

    @Override
    public class_10017 method_55269() { return new ItemState(); }

    @Override
    public void method_62355(T entity, class_10017 state, float tickDelta) {
        super.method_62355(entity, state, tickDelta);
        ((ItemState) state).stack = entity.method_7495();
    }

    @Override
    public void render(class_10017 state, class_4587 matrices, class_11659 queue, int light) {
        if (((ItemState) state).stack.method_7960()) return;
        queue.submitItem(((ItemState) state).stack, matrices, light);
    }
}
