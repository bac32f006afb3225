/*
 * Fires the clutch events on freshly joined players and checks where each player ends up, what is
 * in hand and what became of the stack held before. assertLaunchedWith expects a given item in
 * hand at height 35, and stayedWith expects the player to stay at height 0 with an empty hand and
 * a given effect. The tests cover the seven clutch events of the rare pool, the MLG challenge,
 * storing or dropping the held stack when the inventory is full, and the cases where terrain, the
 * world or hardcore mode changes the outcome.
 */
package com.vallenia.moustachemayhem.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** The clutch challenges: launched with the clutch item in hand, or a safer effect where a launch would not do. */
class EventClutchTest extends EventTestBase {

    private static void assertLaunchedWith(class_3222 p, class_1792 item) {
        assertTrue(p.method_6047().method_31574(item));
        assertEquals(35.0, p.method_23318());
    }

    /**
     * Each case uses its own column (x, 0, x), so a block placed for one case cannot affect
     * another.
     */
    private class_3222 stayedWith(int x, class_6880<class_1291> effect, String event) {
        class_3222 p = join();
        p.method_5814(x, 0, x);
        fire(p, event);
        assertTrue(p.method_6059(effect) && p.method_23318() == 0 && p.method_6047().method_7960());
        return p;
    }

    @Test
    void everyClutchLaunchesWithItsItemAndKeepsTheHeldOne() {
        // The first seven rare events are the clutches, and items[i] is the item expected for
        // events.get(i).
        java.util.List<String> events = POOLS.get(MoustacheEventSystem.EventCategory.RARE).subList(0, 7);
        class_1792[] items = {class_1802.field_8705, class_1802.field_8533, class_1802.field_17528, class_1802.field_8786,
                class_1802.field_8828, class_1802.field_27876, class_1802.field_8634};
        for (int i = 0; i < 7; i++) {
            class_3222 p = join();
            p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8091));
            fire(p, events.get(i));
            assertLaunchedWith(p, items[i]);
            // The field_8091 stack that was held before the launch must end up in slot 1, for
            // every event.
            assertTrue(p.method_31548().method_5438(1).method_31574(class_1802.field_8091), events.get(i));
            // The sixth clutch also puts field_8370 in the field_6166 slot. The seventh hands out
            // a count of 2.
            if (i == 5) assertTrue(p.method_6118(class_1304.field_6166).method_31574(class_1802.field_8370));
            if (i == 6) assertEquals(2, p.method_6047().method_7947());
        }
        assertTrue(world.sounds.contains("moustachemayhem:moustache_violin"));

        class_3222 mlg = join();
        mlg.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8091));
        // The MLG challenge is called directly and launches the player to 24 instead of 35. It
        // keeps the held stack the same way.
        EscapeManager.triggerMlgChallenge(mlg, world);
        assertEquals(24.0, mlg.method_23318());
        assertTrue(mlg.method_31548().method_5438(1).method_31574(class_1802.field_8091));
    }

    @Test
    void heldStackIsStoredAndWhatDoesNotFitIsDropped() {
        class_3222 p = join();
        class_1661 inv = p.method_31548();
        inv.method_5447(0, new class_1799(class_1802.field_8229, 10));
        // Slot 0 holds the 10 that will be displaced. Slots 1 to 34 are full at 64 and slot 35 has
        // 60, so only 4 more fit.
        for (int i = 1; i < 36; i++) inv.method_5447(i, new class_1799(class_1802.field_8229, i == 35 ? 60 : 64));
        fire(p, "WATER_BUCKET_CLUTCH");
        assertLaunchedWith(p, class_1802.field_8705);
        int stored = 0;
        for (int i = 1; i < 36; i++) stored += inv.method_5438(i).method_7947();
        // 35 slots times 64 gives 2240: the 4 fill slot 35, and the other 6 of the 10 are dropped
        // as an item entity.
        assertEquals(35 * 64, stored); // the 4 that fitted
        assertEquals(6, first(class_1542.class).method_6983().method_7947());
    }

    @Test
    void saferEffectsWhereALaunchWouldNotDo() {
        stayedWith(100, class_1294.field_5906, "BOAT_CLUTCH"); // off the floor: no ground
        world.method_8501(new class_2338(10, -1, 10), class_2246.field_10164.method_9564());
        stayedWith(10, class_1294.field_5906, "BOAT_CLUTCH"); // lava below
        world.method_8501(new class_2338(20, 5, 20), class_2246.field_10340.method_9564());
        stayedWith(20, class_1294.field_5902, "BOAT_CLUTCH"); // low ceiling

        // The inEnd and inNether players each get a solid block under the origin, so only the
        // world differs from a normal launch. For inEnd the boat clutch gives field_5902 with an
        // empty hand, and for inNether the water clutch launches with field_17528 and the action
        // bar names a hay bale.
        class_3222 inEnd = join(), inNether = join();
        host.server.changeWorld(inEnd, class_1937.field_25181);
        host.server.getWorld(class_1937.field_25181).method_8501(new class_2338(0, -1, 0), class_2246.field_10340.method_9564());
        fire(inEnd, "BOAT_CLUTCH");
        assertTrue(inEnd.method_6059(class_1294.field_5902) && inEnd.method_6047().method_7960());

        host.server.changeWorld(inNether, class_1937.field_25180);
        host.server.getWorld(class_1937.field_25180).method_8501(new class_2338(0, -1, 0), class_2246.field_10340.method_9564());
        fire(inNether, "WATER_BUCKET_CLUTCH");
        assertLaunchedWith(inNether, class_1802.field_17528);
        assertTrue(last(inNether.actionBar).contains("HAY BALE"));

        // In hardcore the boat clutch still launches, and it also gives field_5906 for 200 ticks.
        world.method_8401().setHardcore(true);
        class_3222 hardcore = fired("BOAT_CLUTCH");
        assertLaunchedWith(hardcore, class_1802.field_8533);
        assertEquals(200, hardcore.method_6112(class_1294.field_5906).method_5584());
    }
}
