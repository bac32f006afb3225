/*
 * Checks the events that act directly on a player. Each check fires one named event on a freshly
 * joined player through the base class, which seeds the player's random source so the event's
 * category draw lands on that name. Each check then reads back one result: an effect's amplifier
 * and duration, a scale attribute, rotation, velocity, health, or the sound ids the test world
 * records. The effect checks go through assertEffect, which returns the player so that two effects
 * on one player can be checked in one chained expression.
 */
package com.vallenia.moustachemayhem.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Events that act on the player: status effects, sounds, size, view, knockback, health. */
class EventEffectsTest extends EventTestBase {

    /**
     * Joins amplifier and duration into one "amplifier/ticks" string, so an absent effect fails as
     * "none" instead of throwing on null, and a failure shows both numbers at once. Amplifiers
     * count from zero, so 2 is level III. The player is returned so that calls can be nested.
     */
    private static class_3222 assertEffect(class_3222 p, class_6880<class_1291> type, int amplifier, int ticks) {
        class_1293 effect = p.method_6112(type);
        assertEquals(amplifier + "/" + ticks, effect == null ? "none" : effect.method_5578() + "/" + effect.method_5584());
        return p;
    }

    @Test
    void statusEffectsAndSounds() {
        // Durations are in ticks at 20 per second, so 240 is twelve seconds.
        assertEffect(fired("SPEED_BOOST"), class_1294.field_5904, 2, 240);
        assertEffect(fired("JUMP_BOOST"), class_1294.field_5913, 3, 240);
        assertEffect(fired("LOW_GRAVITY"), class_1294.field_5906, 0, 300);
        assertEffect(fired("GLOWING"), class_1294.field_5912, 0, 300);
        assertEffect(fired("NAUSEA"), class_1294.field_5916, 0, 160);
        // CHAOTIC_SPEED gives two effects with the same 140-tick duration. The nested call checks
        // both on the one player the event ran on.
        assertEffect(assertEffect(fired("CHAOTIC_SPEED"), class_1294.field_5904, 2, 140), class_1294.field_5913, 1, 140);
        assertEffect(fired("LEVITATION"), class_1294.field_5902, 0, 70);
        assertEffect(fired("HIGH_GRAVITY"), class_1294.field_5909, 2, 160);
        // These two events are checked only by the sounds they leave in world.sounds. containsAll
        // ignores order and any other sounds recorded by earlier events in this test.
        fired("SPOOKY_CHILL");
        fired("VILLAGER_NOISE");
        assertTrue(world.sounds.containsAll(java.util.List.of("minecraft:entity.warden.heartbeat", "minecraft:entity.villager.no")));
    }

    @Test
    void playerSizeIsPutBackAfterTwelveSeconds() {
        // Both players are fired in the same tick, so their restore times match and one tick loop
        // covers both.
        class_3222 tiny = fired("TINY_PLAYER"), giant = fired("GIANT_PLAYER");
        assertEquals(0.45, tiny.method_26825(class_5134.field_47760));
        assertEquals(1.65, giant.method_26825(class_5134.field_47760));
        // After 239 ticks the tiny player must still be small. On the 240th tick (twelve seconds)
        // both players must be back at 1.0, which pins the restore to exactly that tick.
        for (int t = 0; t < 239; t++) host.tick();
        assertEquals(0.45, tiny.method_26825(class_5134.field_47760));
        host.tick();
        assertEquals(1.0, tiny.method_26825(class_5134.field_47760));
        assertEquals(1.0, giant.method_26825(class_5134.field_47760));
    }

    @Test
    void viewSpinKnockbackAndHalfHeart() {
        class_3222 spun = fired("RANDOM_ROTATION");
        // A joined player starts at yaw 0, facing south, so any change shows as a nonzero yaw. Yaw
        // is held within ±90 and pitch within ±20.
        assertNotEquals(0f, spun.method_36454());
        assertTrue(Math.abs(spun.method_36454()) <= 90f && Math.abs(spun.method_36455()) <= 20f);

        class_3222 pushed = fired("MOUSTACHE_KNOCKBACK");
        // Facing south: pushed north and a little up.
        assertEquals(new class_243(0, 0.4, -1.5).toString(), pushed.method_18798().toString());
        // Besides setting the velocity, the event must also set this flag on the player.
        assertTrue(pushed.field_6037);

        class_3222 hurt = fired("HALF_HEART_CHALLENGE");
        // Half a heart is 1.0 health, and the event also gives an effect lasting 160 ticks.
        assertEquals(1.0f, hurt.method_6032());
        assertEffect(hurt, class_1294.field_5924, 0, 160);
        // The hardcore flag only affects events fired after it is set. A player who joins
        // afterwards ends at 6.0 health instead of 1.0.
        world.method_8401().setHardcore(true);
        assertEquals(6.0f, fired("HALF_HEART_CHALLENGE").method_6032());
    }
}
