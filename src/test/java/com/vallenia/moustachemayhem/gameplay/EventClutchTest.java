package com.vallenia.moustachemayhem.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** The clutch challenges: launched with the clutch item in hand, or a safer effect where a launch would not do. */
class EventClutchTest extends EventTestBase {

    private static void assertLaunchedWith(class_3222 p, class_1792 item) {
        assertTrue(p.method_6047().method_31574(item), p.method_6047().toString());
        assertEquals(35.0, p.method_23318(), 1e-9);
    }

    private static void assertStayedWith(class_3222 p, net.minecraft.class_6880<net.minecraft.class_1291> effect) {
        assertTrue(p.method_6059(effect));
        assertEquals(0.0, p.method_23318(), 1e-9);
        assertTrue(p.method_6047().method_7960());
    }

    @Test
    void everyClutchLaunchesWithItsItemAndKeepsTheHeldOne() {
        String[] events = {"WATER_BUCKET_CLUTCH", "BOAT_CLUTCH", "HAY_BALE_CLUTCH", "COBWEB_CLUTCH", "SLIME_CLUTCH", "POWDER_SNOW_CLUTCH", "ENDER_PEARL_CLUTCH"};
        class_1792[] items = {class_1802.field_8705, class_1802.field_8533, class_1802.field_17528, class_1802.field_8786,
                class_1802.field_8828, class_1802.field_27876, class_1802.field_8634};
        for (int i = 0; i < events.length; i++) {
            class_3222 p = join();
            p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8091));
            fire(p, events[i]);
            assertLaunchedWith(p, items[i]);
            assertTrue(p.method_31548().method_5438(1).method_31574(class_1802.field_8091), events[i]);
            if (i == 5) assertTrue(p.method_6118(class_1304.field_6166).method_31574(class_1802.field_8370));
            if (i == 6) assertEquals(2, p.method_6047().method_7947());
        }
        assertTrue(world.sounds.contains("moustachemayhem:moustache_violin"));
    }

    @Test
    void heldStackIsStoredAndWhatDoesNotFitIsDropped() {
        class_3222 p = join();
        p.method_31548().method_5447(0, new class_1799(class_1802.field_8229, 10));
        for (int i = 1; i < 36; i++) p.method_31548().method_5447(i, new class_1799(class_1802.field_8229, i == 35 ? 60 : 64));
        fire(p, "WATER_BUCKET_CLUTCH");
        assertLaunchedWith(p, class_1802.field_8705);
        int stored = 0;
        for (int i = 0; i < 36; i++) if (p.method_31548().method_5438(i).method_31574(class_1802.field_8229)) stored += p.method_31548().method_5438(i).method_7947();
        assertEquals(34 * 64 + 64, stored);
        assertEquals(6, entities(class_1542.class, e -> true).get(0).method_6983().method_7947());
    }

    @Test
    void saferEffectsWhereALaunchWouldNotDo() {
        class_3222 overVoid = join();
        overVoid.method_5814(100, 0, 100);
        fire(overVoid, "BOAT_CLUTCH");
        assertStayedWith(overVoid, class_1294.field_5906);

        world.method_8501(new class_2338(10, -1, 10), class_2246.field_10164.method_9564());
        class_3222 overLava = join();
        overLava.method_5814(10, 0, 10);
        fire(overLava, "BOAT_CLUTCH");
        assertStayedWith(overLava, class_1294.field_5906);

        world.method_8501(new class_2338(20, 5, 20), class_2246.field_10340.method_9564());
        class_3222 underRoof = join();
        underRoof.method_5814(20, 0, 20);
        fire(underRoof, "BOAT_CLUTCH");
        assertStayedWith(underRoof, class_1294.field_5902);

        class_3222 inEnd = join();
        host.server.changeWorld(inEnd, class_1937.field_25181);
        host.server.getWorld(class_1937.field_25181).method_8501(new class_2338(0, -1, 0), class_2246.field_10340.method_9564());
        fire(inEnd, "BOAT_CLUTCH");
        assertStayedWith(inEnd, class_1294.field_5902);

        class_3222 inNether = join();
        host.server.changeWorld(inNether, class_1937.field_25180);
        class_3218 nether = host.server.getWorld(class_1937.field_25180);
        nether.method_8501(new class_2338(0, -1, 0), class_2246.field_10340.method_9564());
        fire(inNether, "WATER_BUCKET_CLUTCH");
        assertLaunchedWith(inNether, class_1802.field_17528);
        assertTrue(last(inNether.actionBar).contains("HAY BALE"));

        world.method_8401().setHardcore(true);
        class_3222 hardcore = join();
        fire(hardcore, "BOAT_CLUTCH");
        assertLaunchedWith(hardcore, class_1802.field_8533);
        assertEquals(200, hardcore.method_6112(class_1294.field_5906).method_5584());
    }
}
