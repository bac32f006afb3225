// Stand-in for Minecraft's GoalSelector (not the game's code): runs goals by priority; a goal starts only if each control it needs is free or held by a lower-priority, stoppable goal.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the game's goal selector, this stub has no disabled controls, so only a running owner of
 * equal or higher priority, or one that cannot stop, keeps a goal from starting.
 */
public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> owners = new EnumMap<>(class_1352.class_4134.class);

    private static final class Entry {
        final int priority; final class_1352 goal; boolean running;
        Entry(int priority, class_1352 goal) { this.priority = priority; this.goal = goal; }
    }

    public void method_6277(int priority, class_1352 goal) {
        int i = 0;
        while (i < goals.size() && goals.get(i).priority <= priority) i++;
        goals.add(i, new Entry(priority, goal));
    }

    /** The goals running now, highest priority first. */
    public List<class_1352> getRunningGoals() {
        List<class_1352> out = new ArrayList<>();
        for (Entry e : goals) if (e.running) out.add(e.goal);
        return out;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.method_6270();
        owners.values().removeIf(o -> o == e);
    }

    public void tick() {
        for (Entry e : goals) if (e.running && !e.goal.method_6266()) stop(e);
        for (Entry e : goals) {
            if (e.running || !canReplace(e) || !e.goal.method_6264()) continue;
            for (class_1352.class_4134 c : e.goal.method_6271()) {
                Entry old = owners.get(c);
                if (old != null && old.running) stop(old);
                owners.put(c, e);
            }
            e.running = true;
            e.goal.method_6269();
        }
        for (Entry e : goals) if (e.running) e.goal.method_6268();
    }

    private boolean canReplace(Entry e) {
        for (class_1352.class_4134 c : e.goal.method_6271()) {
            Entry old = owners.get(c);
            if (old != null && old.running && (old.priority <= e.priority || !old.goal.method_6267())) return false;
        }
        return true;
    }
}
