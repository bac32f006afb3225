// Stand-in for Minecraft's ItemCooldownManager (not the game's code): per-item cooldowns counted in player ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> ends = new HashMap<>();
    private int tick;

    public void method_62835(class_1799 stack, int ticks) {
        // Cooldowns are keyed by item here; Minecraft keys them by the stack's cooldown group.
        if (ticks > 0) ends.put(stack.method_7909(), tick + ticks); else ends.remove(stack.method_7909());
    }

    public boolean isCoolingDown(class_1799 stack) { return getRemainingTicks(stack) > 0; }

    public int getRemainingTicks(class_1799 stack) {
        Integer end = ends.get(stack.method_7909());
        return end == null ? 0 : Math.max(0, end - tick);
    }

    public void tick() {
        tick++;
        ends.values().removeIf(end -> end <= tick);
    }
}
