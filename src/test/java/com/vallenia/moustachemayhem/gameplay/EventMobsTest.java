/*
 * Checks the events that spawn mobs around a player who joins at the origin facing south (+z).
 * Mobs are found by type, with filters on position, effect, equipment, or the player they target.
 * Giving each event its own player lets the target filter keep one event's mobs apart from
 * another's.
 */
package com.vallenia.moustachemayhem.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Events that spawn mobs around the player (at the origin, facing south). */
class EventMobsTest extends EventTestBase {

    @Test
    void chickenRainAndCow() {
        fired("CHICKEN_RAIN");
        // Six chickens must carry the effect and spawn 8 to 13 blocks up, within 3 blocks of the
        // origin on x and z.
        List<class_1428> chickens = entities(class_1428.class, c -> c.method_6059(class_1294.field_5906)
                && c.method_23318() >= 8 && c.method_23318() <= 13 && Math.abs(c.method_23317()) <= 3 && Math.abs(c.method_23321()) <= 3);
        assertEquals(6, chickens.size());

        fired("COW_SURPRISE");
        class_10730 cow = first(class_10730.class);
        assertEquals("§eSuspicious Cow", cow.method_5797().getString());
        // z = 2.5 puts the cow in front of the south-facing player.
        assertEquals(2.5, cow.method_23321());
    }

    @Test
    void hostileMobsTargetThePlayer() {
        // Each hostile event gets its own player, so its mobs can be counted by target alone.
        class_3222 p = join(), q = join(), r = join(), s = join();
        fire(p, "ZOMBIE_AMBUSH");
        // Three zombies must target p. Each must be an adult and carry the checked item in the
        // checked equipment slot.
        assertEquals(3, entities(class_1642.class, z -> z.method_5968() == p && !z.method_6109()
                && z.method_6118(class_1304.field_6169).method_31574(class_1802.field_8862)).size());
        fire(q, "CREEPER_SURPRISE");
        assertEquals(-6.0, entities(class_1548.class, c -> c.method_5968() == q).get(0).method_23321()); // behind
        fire(r, "SPIDER_ATTACK");
        assertEquals(2, entities(class_1549.class, c -> c.method_5968() == r).size());
        fire(s, "BABY_ZOMBIE");
        // BABY_ZOMBIE spawns one zombie, which must be a baby, hold the checked item, and carry
        // the formatted name.
        class_1642 baby = entities(class_1642.class, z -> z.method_5968() == s).get(0);
        assertTrue(baby.method_6109() && baby.method_6047().method_31574(class_1802.field_8091));
        assertEquals("§cMoustache Enforcer", baby.method_5797().getString());
    }
}
