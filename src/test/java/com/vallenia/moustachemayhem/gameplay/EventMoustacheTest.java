package com.vallenia.moustachemayhem.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import java.util.List;
import net.minecraft.class_1588;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

/** Events that act on the escaped moustache (two blocks east of its player), or spawn decoys and a boss. */
class EventMoustacheTest extends EventTestBase {

    @Test
    void dodgeSizeInvisibilityTeleportAndFakeDeath() {
        class_3222 p = join();
        MoustacheEntity m = moustache(p);
        fire(p, "MOUSTACHE_TAUNT");
        assertEquals(0.45, m.method_18798().field_1351, 1e-9);
        assertTrue(m.method_18798().field_1352 > 0); // away from the player
        assertTrue(world.sounds.contains("moustachemayhem:moustache_jump"));

        class_3222 q = join();
        MoustacheEntity sized = moustache(q);
        fire(q, "MOUSTACHE_SIZE_CHANGE");
        double scale = sized.method_26825(class_5134.field_47760);
        assertEquals(scale == 2.2 ? "§6[EVENT] Your moustache grew GIANT!" : "§d[EVENT] Your moustache shrunk to TINY!", last(q.actionBar));
        assertTrue(scale == 2.2 || scale == 0.4);

        class_3222 r = join();
        MoustacheEntity hidden = moustache(r);
        fire(r, "MOUSTACHE_INVISIBLE");
        assertTrue(hidden.method_5767());

        class_3222 s = join();
        MoustacheEntity moved = moustache(s);
        fire(s, "MOUSTACHE_TELEPORT");
        assertNotEquals(2.0, moved.method_23317());
        assertTrue(Math.abs(moved.method_23317()) <= 12 && Math.abs(moved.method_23321()) <= 12);
        assertEquals(0.2, moved.method_23318(), 1e-9);

        class_3222 t = join();
        MoustacheEntity faker = moustache(t);
        fire(t, "MOUSTACHE_FAKE_DEATH");
        assertEquals(new class_243(1.4, 0.4, 0).toString(), faker.method_18798().toString());

        // Without a moustache on the run these events do nothing.
        class_3222 none = join();
        fire(none, "MOUSTACHE_INVISIBLE");
        assertTrue(none.actionBar.isEmpty());
    }

    @Test
    void decoysApocalypseAndBoss() {
        class_3222 p = join();
        MoustacheEntity real = moustache(p);
        fire(p, "MOUSTACHE_CLONES");
        List<MoustacheEntity> decoys = entities(MoustacheEntity.class, m -> m.isFake() && p.method_5667().equals(m.getOwnerUuid()));
        assertEquals(3, decoys.size());
        assertEquals(real.method_5667(), data(p).getActiveEntityUuid());

        class_3222 q = join();
        fire(q, "MOUSTACHE_APOCALYPSE");
        assertTrue(world.isRaining() && world.isThundering());
        assertEquals(4, entities(MoustacheEntity.class, m -> m.isFake() && q.method_5667().equals(m.getOwnerUuid())).size());
        assertEquals(1, entities(class_1588.class, m -> m.method_5968() == q).size());

        class_3222 r = join();
        MoustacheEntity old = moustache(r);
        fire(r, "MOUSTACHE_BOSS");
        EvolvedMoustacheBossEntity boss = entities(EvolvedMoustacheBossEntity.class, b -> true).get(0);
        assertEquals(r.method_5667(), boss.getOwnerUuid());
        assertEquals(boss.method_5667(), data(r).getActiveEntityUuid());
        assertTrue(old.method_5805()); // the earlier moustache stays
    }
}
