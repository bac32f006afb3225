package com.vallenia.moustachemayhem.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import org.junit.jupiter.api.Test;

/** Events that act on the player: status effects, sounds, size, view, knockback, health. */
class EventEffectsTest extends EventTestBase {

    private static void assertEffect(class_3222 p, class_6880<class_1291> type, int amplifier, int ticks) {
        class_1293 effect = p.method_6112(type);
        assertNotNull(effect, type.comp_349() + " missing");
        assertEquals(amplifier, effect.method_5578());
        assertEquals(ticks, effect.method_5584());
    }

    @Test
    void statusEffectsAndSounds() {
        class_3222 p;
        fire(p = join(), "SPEED_BOOST");
        assertEffect(p, class_1294.field_5904, 2, 240);
        fire(p = join(), "JUMP_BOOST");
        assertEffect(p, class_1294.field_5913, 3, 240);
        fire(p = join(), "LOW_GRAVITY");
        assertEffect(p, class_1294.field_5906, 0, 300);
        fire(p = join(), "GLOWING");
        assertEffect(p, class_1294.field_5912, 0, 300);
        fire(p = join(), "NAUSEA");
        assertEffect(p, class_1294.field_5916, 0, 160);
        fire(p = join(), "CHAOTIC_SPEED");
        assertEffect(p, class_1294.field_5904, 2, 140);
        assertEffect(p, class_1294.field_5913, 1, 140);
        fire(p = join(), "LEVITATION");
        assertEffect(p, class_1294.field_5902, 0, 70);
        fire(p = join(), "HIGH_GRAVITY");
        assertEffect(p, class_1294.field_5909, 2, 160);

        for (String event : new String[] {"SPOOKY_CHILL", "VILLAGER_NOISE"}) fire(join(), event);
        for (class_3414 sound : new class_3414[] {class_3417.field_38068, class_3417.field_15008}) {
            assertTrue(world.sounds.contains(sound.method_14833().toString()), sound.method_14833().toString());
        }
    }

    @Test
    void playerSizeIsPutBackAfterTwelveSeconds() {
        class_3222 tiny = join(), giant = join();
        fire(tiny, "TINY_PLAYER");
        fire(giant, "GIANT_PLAYER");
        assertEquals(0.45, tiny.method_26825(class_5134.field_47760), 1e-9);
        assertEquals(1.65, giant.method_26825(class_5134.field_47760), 1e-9);
        for (int t = 0; t < 239; t++) host.tick();
        assertEquals(0.45, tiny.method_26825(class_5134.field_47760), 1e-9);
        host.tick();
        assertEquals(1.0, tiny.method_26825(class_5134.field_47760), 1e-9);
        assertEquals(1.0, giant.method_26825(class_5134.field_47760), 1e-9);
    }

    @Test
    void viewSpinKnockbackAndHalfHeart() {
        class_3222 spun = join();
        fire(spun, "RANDOM_ROTATION");
        assertNotEquals(0f, spun.method_36454());
        assertTrue(Math.abs(spun.method_36454()) <= 90f && Math.abs(spun.method_36455()) <= 20f);

        class_3222 pushed = join();
        fire(pushed, "MOUSTACHE_KNOCKBACK");
        class_243 v = pushed.method_18798();
        // Facing south (+z): pushed back north and a little up.
        assertEquals(-1.5, v.field_1350, 1e-9);
        assertEquals(0.4, v.field_1351, 1e-9);
        assertTrue(pushed.field_6037);

        class_3222 hurt = join();
        fire(hurt, "HALF_HEART_CHALLENGE");
        assertEquals(1.0f, hurt.method_6032());
        assertEffect(hurt, class_1294.field_5924, 0, 160);
        world.method_8401().setHardcore(true);
        class_3222 hardcore = join();
        fire(hardcore, "HALF_HEART_CHALLENGE");
        assertEquals(6.0f, hardcore.method_6032());
    }
}
