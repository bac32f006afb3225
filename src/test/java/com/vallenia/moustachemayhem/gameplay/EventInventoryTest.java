/*
 * Checks the events that move, swap, drop or hand out a player's items. A hotbar is filled with
 * stacks that can each be told apart. Item order and content are then compared before and after
 * each event, so a shuffle must reorder the stacks without losing or duplicating any. Drops are
 * found as the only item entity in the fresh world. Hand contents and slot counts are read
 * straight from the player's inventory.
 */
package com.vallenia.moustachemayhem.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Events that reorder, swap, drop or hand out the player's items. */
class EventInventoryTest extends EventTestBase {

    /**
     * Reads the nine hotbar slots, 0 to 8, as strings. As a list they compare order, and copied
     * into a set they compare content.
     */
    private static List<String> hotbar(class_3222 p) {
        List<String> stacks = new ArrayList<>();
        for (int i = 0; i < 9; i++) stacks.add(p.method_31548().method_5438(i).toString());
        return stacks;
    }

    private class_3222 withHotbar() {
        class_3222 p = join();
        // Slot i gets i + 1 of the same item, so all nine stack strings differ. A reorder then
        // changes the list, while the set stays the same.
        for (int i = 0; i < 9; i++) p.method_31548().method_5447(i, new class_1799(class_1802.field_8229, i + 1));
        return p;
    }

    @Test
    void hotbarShuffleAndEverythingGoesWrong() {
        class_3222 p = withHotbar(), q = withHotbar();
        List<String> before = hotbar(p);
        fire(p, "HOTBAR_SHUFFLE");
        assertNotEquals(before, hotbar(p)); // one order in 9! would stay
        // The set is unchanged, so the shuffle only reordered stacks and added or removed nothing.
        assertEquals(Set.copyOf(before), Set.copyOf(hotbar(p)));

        // Only content is checked for q, because this combined event's shuffle could by chance
        // leave the order unchanged. Two effects at amplifier 1 and a named mob aimed at q are
        // also expected.
        fire(q, "EVERYTHING_GOES_WRONG");
        assertEquals(Set.copyOf(before), Set.copyOf(hotbar(q)));
        assertEquals(1, q.method_6112(class_1294.field_5911).method_5578());
        assertEquals(1, q.method_6112(class_1294.field_5909).method_5578());
        // The mob is found by its target being q. The § codes are part of the name string the
        // event sets.
        assertEquals("§6Moustache Minion", entities(class_1588.class, m -> m.method_5968() == q).get(0).method_5797().getString());
    }

    @Test
    void handSwapAndDropOne() {
        class_3222 p = join(), q = join();
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8600));
        p.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8229, 3));
        // A stack of 3 in the off hand and a single item in the main hand must trade places,
        // keeping the count of 3.
        fire(p, "HELD_ITEM_SWAP");
        assertTrue(p.method_6047().method_31574(class_1802.field_8229) && p.method_6047().method_7947() == 3);
        assertTrue(p.method_6079().method_31574(class_1802.field_8600));

        // Slot 20 is outside the hotbar, and it is q's only nonempty slot. So DROP_ONE_ITEM must
        // take from the wider inventory, one item at a time (10 leaves 9).
        q.method_31548().method_5447(20, new class_1799(class_1802.field_8229, 10));
        fire(q, "DROP_ONE_ITEM");
        assertEquals(9, q.method_31548().method_5438(20).method_7947());
        // The fresh host has no other item entities, so the first one found is the dropped item.
        class_1799 dropped = first(class_1542.class).method_6983();
        assertTrue(dropped.method_31574(class_1802.field_8229) && dropped.method_7947() == 1);
    }

    @Test
    void funnyItemIsStoredOrDroppedWhenFull() {
        // Each possible item carries one of these four names. Which one it gets is random, so only
        // membership is checked.
        Set<String> names = Set.of("§eEmergency Moustache Ration", "§eDefective Moustache", "§ePlastic Moustache Prop", "§eFake Moustache Residue");
        class_3222 p = join(), full = join();
        fire(p, "RANDOM_FUNNY_ITEM");
        // p's inventory is empty, so the item lands in slot 0, and its name text is read from the
        // stack.
        assertTrue(names.contains(p.method_31548().method_5438(0).method_57824(class_9334.field_49631).getString()));

        // All 36 main inventory slots are filled, so there is no room. The event must then drop
        // the item into the world instead.
        for (int i = 0; i < 36; i++) full.method_31548().method_5447(i, new class_1799(class_1802.field_8634, 16));
        fire(full, "RANDOM_FUNNY_ITEM");
        assertTrue(names.contains(first(class_1542.class).method_6983().method_57824(class_9334.field_49631).getString()));
    }
}
