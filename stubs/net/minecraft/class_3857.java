// Stand-in for Minecraft's ThrownItemEntity (not the game's code): a thrown entity that carries (and is drawn as) an item stack.
package net.minecraft;

public abstract class class_3857 extends class_1682 implements class_3856 {
    private class_1799 stack;

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }

    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world, class_1799 stack) {
        super(type, owner, world);
        method_16940(stack);
    }

    protected abstract class_1792 method_16942();

    public void method_16940(class_1799 stack) { this.stack = stack.method_7972(); }

    @Override
    public class_1799 method_7495() { return stack != null && !stack.method_7960() ? stack : new class_1799(method_16942()); }
}
