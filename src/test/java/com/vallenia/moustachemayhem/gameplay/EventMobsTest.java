package com.vallenia.moustachemayhem.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.class_10730;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1428;
import net.minecraft.class_1548;
import net.minecraft.class_1549;
import net.minecraft.class_1642;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Events that spawn mobs around the player (it stands at the origin facing south, +z). */
class EventMobsTest extends EventTestBase {

    @Test
    void chickenRainAndCow() {
        fire(join(), "CHICKEN_RAIN");
        List<class_1428> chickens = entities(class_1428.class, c -> true);
        assertEquals(6, chickens.size());
        assertTrue(chickens.stream().allMatch(c -> c.method_6059(class_1294.field_5906) && c.method_23318() >= 8 && c.method_23318() <= 13
                && Math.abs(c.method_23317()) <= 3 && Math.abs(c.method_23321()) <= 3));

        fire(join(), "COW_SURPRISE");
        class_10730 cow = entities(class_10730.class, c -> true).get(0);
        assertEquals("§eSuspicious Cow", cow.method_5797().getString());
        assertEquals(2.5, cow.method_23321(), 1e-9);
    }

    @Test
    void hostileMobsTargetThePlayer() {
        class_3222 p = join();
        fire(p, "ZOMBIE_AMBUSH");
        List<class_1642> zombies = entities(class_1642.class, z -> z.method_5968() == p);
        assertEquals(3, zombies.size());
        assertTrue(zombies.stream().allMatch(z -> z.method_6118(class_1304.field_6169).method_31574(class_1802.field_8862) && !z.method_6109()));

        class_3222 q = join();
        fire(q, "CREEPER_SURPRISE");
        class_1548 creeper = entities(class_1548.class, c -> c.method_5968() == q).get(0);
        assertEquals(-6.0, creeper.method_23321(), 1e-9); // behind the player

        class_3222 r = join();
        fire(r, "SPIDER_ATTACK");
        assertEquals(2, entities(class_1549.class, s -> s.method_5968() == r).size());

        class_3222 s = join();
        fire(s, "BABY_ZOMBIE");
        class_1642 baby = entities(class_1642.class, z -> z.method_5968() == s).get(0);
        assertTrue(baby.method_6109());
        assertEquals("§cMoustache Enforcer", baby.method_5797().getString());
        assertTrue(baby.method_6047().method_31574(class_1802.field_8091));
    }
}
