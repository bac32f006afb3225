// Stand-in for Minecraft's Item (not the game's code): an item kind with its id, stack size and durability, and the hooks the game calls.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 implements class_1935 {
    private final class_5321<class_1792> key;
    private final int maxCount;
    private final int maxDamage;

    public class_1792(class_1793 settings) {
        if (settings.key == null) throw new NullPointerException("Item id not set");
        this.key = settings.key;
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
    }

    @Override
    public class_1792 method_8389() { return this; }

    /** Extra: the id this item was created with. */
    public class_5321<class_1792> getRegistryKey() { return key; }
    public int getMaxCount() { return maxCount; }
    /** 0 when the item has no durability. */
    public int getMaxDamage() { return maxDamage; }

    /** use: right-click in the air. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.field_5811; }

    /** useOnEntity */
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; }

    /** useOnBlock */
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    /** postHit: after the holder hit a target. */
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {}

    /** inventoryTick: each tick for a stack an entity carries, with the slot it is in. */
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {}

    /** appendTooltip */
    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {}

    @Override
    public String toString() { return key.method_29177().toString(); }

    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;
        private int maxDamage;

        /** maxCount */
        public class_1793 method_7889(int maxCount) {
            if (maxDamage > 0 && maxCount > 1) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxCount = maxCount;
            return this;
        }

        /** maxDamage: a damageable item never stacks. */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        /** registryKey */
        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }
    }

    /** TooltipContext: what a tooltip may look up (nothing here). */
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {};
    }
}
