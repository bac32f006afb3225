package com.vallenia.moustachemayhem.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.gameplay.MoustacheEventSystem.EventCategory;
import java.util.List;
import net.minecraft.class_1294;
import net.minecraft.class_1538;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** The draw: a category by the madness-weighted roll, then an event not among the player's last four. */
class EventDrawTest extends EventTestBase {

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
        // Madness 3: 34/28/18/0, the top roll of 80 is still rare, never very rare (HALF_HEART_CHALLENGE).
        assertEquals(1.0f, trigger(join(), 3, 80, 79, 10, 7).method_6032());
        // Madness 4: 32/29/19/9, rolls from 80 are very rare (EVERYTHING_GOES_WRONG).
        class_3222 p = trigger(join(), 4, 89, 80, 3, 2);
        assertTrue(p.method_6059(class_1294.field_5911));
        assertTrue(last(p.chat).contains("EVERYTHING GOES WRONG"));
    }

    @Test
    void recentEventsAreSkippedWherePossible() {
        class_3222 p = join();
        // The same draw (first candidate) five times: each pick leaves the candidates until it is
        // older than the last four.
        List<String> expected = List.of("Speed Surge", "Spring Jump", "Moon Gravity", "spun the world", "glowing", "Speed Surge");
        for (String message : expected) {
            p.method_59922().method_43052(seed(12 - Math.min(4, p.actionBar.size()), 0));
            MoustacheEventSystem.executeCategoryEvent(p, world, EventCategory.COMMON, data(p));
            assertTrue(last(p.actionBar).contains(message), p.actionBar.toString());
        }
        // The very rare pool has only three events: once all are recent the whole pool is drawn from.
        class_3222 q = join();
        for (int i = 0; i < 4; i++) {
            q.method_59922().method_43052(seed(i == 3 ? 3 : 3 - i, 0));
            MoustacheEventSystem.executeCategoryEvent(q, world, EventCategory.VERY_RARE, data(q));
        }
        assertEquals(2, q.chat.stream().filter(l -> l.contains("MOUSTACHE APOCALYPSE")).count());
        assertEquals(1, entities(EvolvedMoustacheBossEntity.class, b -> true).size());
    }

    @Test
    void configSwitchesStopEvents() throws Exception {
        config("{\"enableWorldSpin\": false, \"enableLightning\": false, \"bossEnabled\": false}");
        class_3222 p = join();
        for (String event : List.of("RANDOM_ROTATION", "LIGHTNING_STRIKE", "THUNDERSTORM", "MOUSTACHE_BOSS")) fire(join(), event);
        assertEquals(0, entities(class_1538.class, b -> true).size());
        assertEquals(0, entities(EvolvedMoustacheBossEntity.class, b -> true).size());
        assertFalse(world.isRaining());
        assertTrue(world.getEntities().stream().filter(e -> e instanceof class_3222).allMatch(e -> ((class_3222) e).actionBar.isEmpty()
                && ((class_3222) e).method_36454() == 0f));

        config("{\"enableEvents\": false}");
        trigger(p, 4, 89, 0, 12, 0);
        assertTrue(p.actionBar.isEmpty() && p.method_6026().isEmpty());
    }
}
