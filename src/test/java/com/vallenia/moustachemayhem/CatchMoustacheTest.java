/*
 * Tests catching an escaped moustache with the Moustache Catcher, with a bare hand and by hitting.
 * Escapes are made with chat commands at a chosen madness. The real moustache is found through the
 * UUID in the player's data, and decoys through their fake flag and owner. Outcomes are forced by
 * seeding a random source so that its next float lands inside or outside the catch chance. That
 * chance is 0.90 with the catcher, and with a bare hand it is 0.50 minus 0.05 per madness level,
 * floored at 0.10.
 */
package com.vallenia.moustachemayhem;

import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.client.ClientMoustacheStateTracker;
import com.vallenia.moustachemayhem.config.MoustacheConfig;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.gameplay.EffectManager;
import com.vallenia.moustachemayhem.item.ModItems;
import com.vallenia.moustachemayhem.player.MoustacheState;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;
import java.util.List;
import java.util.Random;
import java.util.function.DoublePredicate;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Catching a runaway moustache with the Moustache Catcher and by hand. */
class CatchMoustacheTest extends HostTestBase {
    @BeforeEach
    void start() throws Exception {
        newHost(EVENTS_OFF);
    }

    /** Seeds the random source so that its next float satisfies the test. */
    static void seedNextFloat(class_5819 random, DoublePredicate wanted) {
        // Tries seeds 0, 1, 2 and so on until java.util.Random's first float with that seed passes
        // the test, then applies that seed to the game's source. The predicate must be
        // satisfiable, or the search never ends.
        long seed = 0;
        while (!wanted.test(new Random(seed).nextFloat())) seed++;
        random.method_43052(seed);
    }

    /** The player's moustache escapes at the given madness; returns the real moustache (decoys stay around it). */
    MoustacheEntity escape(class_3222 p, int madness) {
        // Madness is set before the escape so that the number of decoys and the catch odds follow
        // it.
        host.runCommand(p, "moustache madness " + madness);
        host.runCommand(p, "moustache escape");
        assertEquals(MoustacheState.ESCAPED, data(p).getState());
        return (MoustacheEntity) p.method_51469().method_66347(data(p).getActiveEntityUuid());
    }

    List<MoustacheEntity> decoys(class_3222 p) {
        // Decoys are fake moustaches owned by this player within 40 blocks.
        return p.method_51469().method_8390(MoustacheEntity.class, p.method_5829().method_1014(40),
                m -> m.isFake() && p.method_5667().equals(m.getOwnerUuid()));
    }

    static void standNextTo(class_3222 p, MoustacheEntity m) {
        // One block east, at the moustache's height, within reach.
        p.method_5814(m.method_23317() + 1.0, m.method_23318(), m.method_23321());
    }

    @Test
    void catcherCatchesOwnNearestMoustacheAndIgnoresOthersAndDecoys() {
        class_3222 p = host.join("CatchOwner", 4);
        class_3222 other = host.join("CatchOther", 4);
        p.method_6122(class_1268.field_5808, new class_1799(ModItems.MOUSTACHE_CATCHER));
        class_1799 catcher = p.method_6047();
        // PASS with no moustache of the player's nearby.
        assertEquals(class_1269.field_5811, p.useItem(class_1268.field_5808), "nothing in reach passes");

        MoustacheEntity own = escape(p, 5);
        // At madness 5 the escape brings one decoy.
        assertEquals(1, decoys(p).size());
        // 20 ticks is one second, enough for the slowness effect and the shrink modifier to apply.
        tick(host, 20); // one second of chase: penalties are on
        assertTrue(p.method_6059(class_1294.field_5909));
        assertTrue(p.method_5996(class_5134.field_47760).method_6196(EffectManager.SHRINK_MODIFIER_ID));

        MoustacheEntity foreign = escape(other, 0);
        standNextTo(p, own);
        // The foreign moustache and the decoy are both placed nearer than the player's own. The
        // catch must skip both.
        foreign.method_5814(p.method_23317(), p.method_23318(), p.method_23321()); // nearer, but not ours
        decoys(p).get(0).method_5814(p.method_23317(), p.method_23318(), p.method_23321()); // nearer, but a fake
        int catches = data(p).getSuccessfulCatchCount();
        seedNextFloat(p.method_59922(), f -> f >= 0.10);
        assertEquals(class_1269.field_5812, p.useItem(class_1268.field_5808));

        PlayerMoustacheData d = data(p);
        assertEquals(MoustacheState.ATTACHED, d.getState());
        // A catch lowers madness by one, here from 5 to 4.
        assertEquals(4, d.getMadnessLevel());
        assertEquals(catches + 1, d.getSuccessfulCatchCount());
        MoustacheConfig c = MoustacheConfig.get();
        // The next escape is drawn in ticks from [min * 20, max * 20), which is 6000 to 11999 with
        // the default config.
        assertTrue(d.getNextEscapeTicks() >= c.escapeIntervalMin * 20 && d.getNextEscapeTicks() < c.escapeIntervalMax * 20);
        assertFalse(p.method_6059(class_1294.field_5909));
        assertFalse(p.method_5996(class_5134.field_47760).method_6196(EffectManager.SHRINK_MODIFIER_ID));
        assertFalse(own.method_5805());
        assertTrue(decoys(p).isEmpty());
        assertTrue(foreign.method_5805());
        assertTrue(p.chat.get(p.chat.size() - 1).contains("MOUSTACHE RECOVERED"));
        assertEquals("CATCH", lastSync(p).eventType());
        // The sync also reaches the client-side tracker for this same player.
        assertEquals("CATCH", ClientMoustacheStateTracker.lastEvent, "the client's own player");
        assertTrue(ClientMoustacheStateTracker.isMoustacheAttached(p.method_5667()));
        // Each use of the catcher costs 1 durability, even on a miss.
        assertEquals(1, catcher.method_7919());
    }

    @Test
    void catcherMissesOneTimeInTen() {
        class_3222 p = host.join("CatchDodge", 4);
        p.method_6122(class_1268.field_5808, new class_1799(ModItems.MOUSTACHE_CATCHER));
        MoustacheEntity m = escape(p, 0);
        standNextTo(p, m);
        // Below 0.10 the catcher misses. The moustache stays escaped and hops away.
        seedNextFloat(p.method_59922(), f -> f < 0.10);
        assertEquals(class_1269.field_5812, p.useItem(class_1268.field_5808));

        assertEquals(MoustacheState.ESCAPED, data(p).getState());
        assertTrue(m.method_5805());
        assertEquals(0.45, m.method_18798().field_1351, 1e-9, "dashes away with a small jump");
        assertTrue(p.actionBar.get(p.actionBar.size() - 1).contains("Missed!"));
        assertEquals(1, p.method_6047().method_7919());
    }

    @Test
    void handGrabDependsOnMadnessAndDecoysVanish() {
        class_3222 p = host.join("CatchHand", 4);
        MoustacheEntity m = escape(p, 5); // bare-hand chance 0.50 - 5 * 0.05 = 0.25
        MoustacheEntity decoy = decoys(p).get(0);
        // Grabbing a decoy removes it but leaves the real escape as it was.
        assertEquals(class_1269.field_5812, p.interactEntity(decoy, class_1268.field_5808));
        assertFalse(decoy.method_5805());
        assertEquals(MoustacheState.ESCAPED, data(p).getState());

        standNextTo(p, m);
        // A float from 0.25 up to 0.30 fails the 25% grab, which shows the chance in the action
        // bar.
        seedNextFloat(m.field_5974, f -> f >= 0.25 && f < 0.30);
        assertEquals(class_1269.field_5812, p.interactEntity(m, class_1268.field_5808));
        assertTrue(m.method_5805());
        assertTrue(p.actionBar.get(p.actionBar.size() - 1).contains("25% bare-hand chance"));

        // Below 0.25 the grab succeeds.
        seedNextFloat(m.field_5974, f -> f < 0.25);
        p.interactEntity(m, class_1268.field_5808);
        assertFalse(m.method_5805());
        assertEquals(MoustacheState.ATTACHED, data(p).getState());
        assertEquals(4, data(p).getMadnessLevel());
        assertEquals("CATCH", lastSync(p).eventType());
    }

    @Test
    void hittingNeverHurtsAndCatcherInHandCatchesNineInTen() {
        class_3222 p = host.join("CatchHit", 4);
        // 0.50 - 14 * 0.05 = -0.20, so the floor of 0.10 applies.
        MoustacheEntity m = escape(p, 14); // bare-hand chance floored at 0.10
        standNextTo(p, m);
        float health = m.method_6032();
        seedNextFloat(m.field_5974, f -> f >= 0.10);
        // A hit counts as a bare-hand grab: it deals no damage, and with a float of 0.10 or more
        // it fails.
        assertFalse(p.attack(m));
        assertEquals(health, m.method_6032());
        assertTrue(m.method_5805(), "bare-handed it slips away");

        p.method_6122(class_1268.field_5808, new class_1799(ModItems.MOUSTACHE_CATCHER));
        // With the catcher in hand, the same hit uses the catcher's 0.90 chance, so 0.10 now
        // succeeds.
        seedNextFloat(m.field_5974, f -> f >= 0.10 && f < 0.2);
        assertFalse(p.attack(m));
        assertFalse(m.method_5805());
        assertEquals(MoustacheState.ATTACHED, data(p).getState());
        assertEquals(13, data(p).getMadnessLevel());
    }

    @Test
    void anotherPlayersMoustacheOnlyTaunts() {
        class_3222 owner = host.join("CatchMine", 4);
        class_3222 p = host.join("CatchThief", 4);
        MoustacheEntity m = escape(owner, 0);
        standNextTo(p, m);
        p.method_6122(class_1268.field_5808, new class_1799(ModItems.MOUSTACHE_CATCHER));
        List<String> sounds = p.method_51469().sounds;
        seedNextFloat(m.field_5974, f -> f >= 0.10);
        // A moustache that belongs to someone else only plays its taunt, and the interaction
        // passes.
        assertEquals(class_1269.field_5811, p.interactEntity(m, class_1268.field_5808));
        assertEquals("moustachemayhem:moustache_taunt", sounds.get(sounds.size() - 1));
        float health = m.method_6032();
        assertFalse(p.attack(m));
        assertEquals(health, m.method_6032());
        assertTrue(m.method_5805());
        assertEquals(MoustacheState.ESCAPED, data(owner).getState());
    }
}
