/*
 * Checks the events that act on a player's escaped moustache, plus the decoy and boss events.
 * onRun and the base class's moustache helper place a real moustache two blocks east of the player
 * and record it as the player's active entity. The event is then fired, and position, velocity,
 * scale, visibility or the tracked active uuid are checked. Decoys are counted as fake moustaches
 * whose owner uuid matches the player.
 */
package com.vallenia.moustachemayhem.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.entity.*;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Events that act on the escaped moustache (two blocks east of its player), or spawn decoys and a boss. */
class EventMoustacheTest extends EventTestBase {

    /**
     * Each call joins a new player, so every event acts on its own moustache.
     */
    private MoustacheEntity onRun(String event) {
        class_3222 p = join();
        MoustacheEntity m = moustache(p);
        fire(p, event);
        return m;
    }

    @Test
    void dodgeSizeInvisibilityTeleportAndFakeDeath() {
        class_243 dodge = onRun("MOUSTACHE_TAUNT").method_18798();
        assertTrue(dodge.field_1351 == 0.45 && dodge.field_1352 > 0); // a hop away from the player
        assertTrue(world.sounds.contains("moustachemayhem:moustache_jump"));

        // The size change is random and can give only one of two scales.
        double scale = onRun("MOUSTACHE_SIZE_CHANGE").method_26825(class_5134.field_47760);
        assertTrue(scale == 2.2 || scale == 0.4);
        // Earlier onRun players exist too, so exactly one player's latest action bar line must
        // name the chosen size.
        assertTrue(entities(class_3222.class, p -> last(p.actionBar).contains(scale == 2.2 ? "GIANT" : "TINY")).size() == 1);

        assertTrue(onRun("MOUSTACHE_INVISIBLE").method_5767());

        MoustacheEntity moved = onRun("MOUSTACHE_TELEPORT");
        // The moustache must leave x = 2 and stay within 12 blocks on x and z, with its height set
        // to 0.2.
        assertTrue(moved.method_23317() != 2 && Math.abs(moved.method_23317()) <= 12 && Math.abs(moved.method_23321()) <= 12);
        assertEquals(0.2, moved.method_23318());

        // The player is at the origin and the moustache at x = 2, so the push is away from the
        // player along +x, with a small lift.
        assertEquals(new class_243(1.4, 0.4, 0).toString(), onRun("MOUSTACHE_FAKE_DEATH").method_18798().toString());
    }

    @Test
    void decoysApocalypseAndBoss() {
        class_3222 p = join(), q = join(), r = join();
        MoustacheEntity real = moustache(p);
        fire(p, "MOUSTACHE_CLONES");
        // Three fake moustaches owned by p appear, and the real one stays the tracked active
        // entity.
        assertEquals(3, entities(MoustacheEntity.class, m -> m.isFake() && p.method_5667().equals(m.getOwnerUuid())).size());
        assertEquals(real.method_5667(), data(p).getActiveEntityUuid());

        fire(q, "MOUSTACHE_APOCALYPSE");
        assertTrue(world.isRaining() && world.isThundering());
        // The apocalypse turns on rain and thunder, spawns four fakes for q, and sends one hostile
        // mob at q.
        assertEquals(4, entities(MoustacheEntity.class, m -> m.isFake() && q.method_5667().equals(m.getOwnerUuid())).size());
        assertEquals(1, entities(class_1588.class, m -> m.method_5968() == q).size());

        MoustacheEntity old = moustache(r);
        fire(r, "MOUSTACHE_BOSS");
        EvolvedMoustacheBossEntity boss = first(EvolvedMoustacheBossEntity.class);
        assertEquals(r.method_5667(), boss.getOwnerUuid());
        // The boss replaces the old moustache as the active entity and carries r as its owner.
        assertEquals(boss.method_5667(), data(r).getActiveEntityUuid());
        assertTrue(old.method_5805()); // the earlier moustache stays
    }
}
