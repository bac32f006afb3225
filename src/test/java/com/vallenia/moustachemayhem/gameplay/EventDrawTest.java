package com.vallenia.moustachemayhem.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.gameplay.MoustacheEventSystem.EventCategory;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.*;

/** The draw: a category by the madness-weighted roll, then an event not among the player's last four. */
class EventDrawTest extends EventTestBase {

    /**
     * Sets madness and seeds the player's random so the category roll and the pool index come out
     * as given.
     */
    private static class_3222 trigger(class_3222 p, int madness, int total, int roll, int poolSize, int index) {
        data(p).setMadnessLevel(madness);
        p.method_59922().method_43052(seed(total, roll, poolSize, index));
        MoustacheEventSystem.triggerRandomEvent(p, p.method_51469());
        return p;
    }

    @Test
    void categoryFollowsMadness() {
        // Madness 0: weights 40/25/15/0, the top common roll is common (GLOWING).
        assertTrue(trigger(join(), 0, 80, 39, 12, 4).method_6059(class_1294.field_5912));
        // Madness 3: 34/28/18/0, the top roll of 80 is still rare (HALF_HEART_CHALLENGE).
        assertEquals(1.0f, trigger(join(), 3, 80, 79, 10, 7).method_6032());
        // Madness 4: 32/29/19/9, rolls from 80 are very rare (EVERYTHING_GOES_WRONG).
        assertTrue(last(trigger(join(), 4, 89, 80, 3, 2).chat).contains("EVERYTHING GOES WRONG"));
    }

    @Test
    void recentEventsAreSkippedWherePossible() {
        class_3222 p = join();
        // The first candidate each time: a pick comes back once it is older than the last four.
        for (String message : List.of("Speed Surge", "Spring Jump", "Moon Gravity", "spun the world", "glowing", "Speed Surge")) {
            // Each recent event removes one from the bound, up to four; the count of action bar
            // lines so far equals the draws made.
            p.method_59922().method_43052(seed(12 - Math.min(4, p.actionBar.size()), 0));
            MoustacheEventSystem.executeCategoryEvent(p, world, EventCategory.COMMON, data(p));
            assertTrue(last(p.actionBar).contains(message), p.actionBar.toString());
        }
        // The very rare pool has three events: once all are recent, the whole pool is drawn from.
        class_3222 q = join();
        // Bounds 3, 2, 1, then 3 again: once all three are recent, the fourth draw uses the whole
        // pool.
        for (int bound : new int[] {3, 2, 1, 3}) {
            q.method_59922().method_43052(seed(bound, 0));
            MoustacheEventSystem.executeCategoryEvent(q, world, EventCategory.VERY_RARE, data(q));
        }
        assertEquals(2, q.chat.stream().filter(l -> l.contains("MOUSTACHE APOCALYPSE")).count());
        // The four draws leave exactly one boss entity in the world.
        assertEquals(1, entities(EvolvedMoustacheBossEntity.class, b -> true).size());
    }

    @Test
    void configSwitchesStopEvents() throws Exception {
        config("{\"enableWorldSpin\": false, \"enableLightning\": false, \"bossEnabled\": false}");
        // Each event is fired with its switch off.
        for (String event : List.of("RANDOM_ROTATION", "LIGHTNING_STRIKE", "THUNDERSTORM", "MOUSTACHE_BOSS")) fired(event);
        // Nothing but players may exist afterwards: no bolts, no boss.
        assertEquals(List.of(), entities(class_1297.class, e -> !(e instanceof class_3222)));
        assertFalse(world.isRaining());
        assertTrue(entities(class_3222.class, p -> !p.actionBar.isEmpty() || p.method_36454() != 0).isEmpty());

        config(EVENTS_OFF);
        // With events off even a very rare roll does nothing: no message and no effect.
        class_3222 p = trigger(join(), 4, 89, 0, 12, 0);
        assertTrue(p.actionBar.isEmpty() && p.method_6026().isEmpty());
    }
}
