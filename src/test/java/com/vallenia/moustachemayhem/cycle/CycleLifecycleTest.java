/*
 * Fires the join, disconnect, respawn and dimension-change handlers through the host's server
 * calls and checks what each one does to an escaped or attached profile and to the entities that
 * profile owns. escapedAt waits one countdown second after the escape so the chase penalties are
 * already on, which lets the respawn and dimension tests show that those penalties are cleared.
 * The madness-fifteen cases check that the boss and the ESCAPED state outlast the event, unlike
 * the real moustache.
 */
package com.vallenia.moustachemayhem.cycle;

import static com.vallenia.moustachemayhem.cycle.CycleSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.HostTestBase;
import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.network.MoustacheSyncPayload;
import com.vallenia.moustachemayhem.player.MoustacheState;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 5: join, disconnect, respawn and change of dimension, as the server's events fire them. */
class CycleLifecycleTest extends HostTestBase {
    @BeforeEach
    void start() throws Exception {
        // No escapeDuration is given, so these tests keep whatever duration the config otherwise
        // supplies.
        newHost("{\"escapeIntervalMin\":1,\"escapeIntervalMax\":1,\"enableEvents\":false}");
        host.server.start();
    }

    private class_3222 escapedAt(String name, int madness) {
        class_3222 p = joinedUntilEscaped(host, name, madness);
        tick(host, 20); // one countdown second: chase penalties on
        assertEquals(MoustacheState.ESCAPED, data(p).getState());
        return p;
    }

    @Test
    void joinSyncsTheClientAndUnlocksTheModRecipes() {
        class_3222 p = host.join("CycleNewcomer", 0);
        MoustacheSyncPayload sync = lastSync(p);
        assertEquals(p.method_5667(), sync.playerUuid());
        assertEquals("ATTACHED", sync.state());
        assertEquals("NONE", sync.eventType());
        // The join unlocks exactly 16 recipes, all in the moustachemayhem namespace.
        assertEquals(16, p.unlockedRecipes.size());
        assertTrue(p.unlockedRecipes.stream().allMatch(id -> id.startsWith("moustachemayhem:")));
        assertTrue(p.unlockedRecipes.contains("moustachemayhem:moustache_catcher"));
    }

    @Test
    void disconnectPutsTheEscapedMoustacheBack() {
        class_3222 p = escapedAt("CycleLeaver", 2);
        MoustacheEntity m = moustaches(p, false).get(0);
        // The disconnect alone removes the real moustache and resets the profile to ATTACHED with
        // 0 seconds left, without any tick.
        host.server.disconnect(p);
        assertTrue(m.method_31481());
        assertEquals(MoustacheState.ATTACHED, data(p).getState());
        assertEquals(0, data(p).getRemainingEscapeSeconds());
    }

    @Test
    void bossOutlivesDisconnectAndTheEscapedProfileComesBackAttachedOnJoin() {
        class_3222 p = escapedAt("CycleBossLeaver", 15);
        class_1297 boss = p.method_51469().method_66347(data(p).getActiveEntityUuid());
        // Unlike a moustache, the boss stays alive and the profile stays ESCAPED after the
        // disconnect. It is the rejoin under the same name that resets the profile to ATTACHED
        // with no active entity.
        host.server.disconnect(p);
        assertInstanceOf(EvolvedMoustacheBossEntity.class, boss);
        assertTrue(boss.method_5805());
        assertEquals(MoustacheState.ESCAPED, data(p).getState());

        class_3222 back = host.join("CycleBossLeaver", 4);
        assertEquals(MoustacheState.ATTACHED, data(back).getState());
        assertNull(data(back).getActiveEntityUuid());
        assertEquals(0, data(back).getRemainingEscapeSeconds());
        assertEquals("ATTACHED", lastSync(back).state());
    }

    @Test
    void respawnEndsTheEscapeWithANewTimerButReturningFromTheEndDoesNot() {
        // Per the test name, the respawn with true is the return from the End, and it keeps the
        // escape. The 20 ticks after it show the chase penalty is still applied.
        class_3222 p = host.server.respawn(escapedAt("CycleFallen", 4), true);
        assertEquals(MoustacheState.ESCAPED, data(p).getState());
        tick(host, 20);
        assertTrue(p.method_6059(class_1294.field_5909));
        MoustacheEntity m = moustaches(p, false).get(0);
        // A plain respawn ends the escape. It removes the moustache, restarts the timer at the
        // configured 20 ticks, clears the penalty, restores 20 health and sends CATCH.
        class_3222 after = host.server.respawn(p);
        assertTrue(m.method_31481());
        assertEquals(MoustacheState.ATTACHED, data(after).getState());
        assertNull(data(after).getActiveEntityUuid());
        assertEquals(20, data(after).getNextEscapeTicks());
        assertFalse(after.method_6059(class_1294.field_5909));
        assertEquals(20.0f, after.method_6063());
        assertEquals("CATCH", lastSync(after).eventType());
    }

    @Test
    void respawnAtMadnessFifteenKeepsTheBoss() {
        class_3222 p = escapedAt("CycleFallenHero", 15);
        class_1297 boss = p.method_51469().method_66347(data(p).getActiveEntityUuid());
        // At madness 15 the respawn leaves the boss alive and the state ESCAPED. Its last chat
        // line announces that the boss battle goes on, and the sync reports ESCAPE.
        class_3222 after = host.server.respawn(p);
        assertTrue(boss.method_5805());
        assertEquals(MoustacheState.ESCAPED, data(after).getState());
        assertTrue(after.chat.get(after.chat.size() - 1).startsWith("§c§l[☠ BOSS BATTLE CONTINUES!]"));
        assertEquals("ESCAPE", lastSync(after).eventType());
    }

    @Test
    void changingDimensionEndsTheEscape() {
        class_3222 p = escapedAt("CycleTraveller", 4);
        // Changing world also ends the escape and clears the penalties, but unlike a respawn the
        // sync reports NONE rather than CATCH.
        host.server.changeWorld(p, class_1937.field_25180);
        assertEquals(MoustacheState.ATTACHED, data(p).getState());
        assertEquals(0, data(p).getRemainingEscapeSeconds());
        assertFalse(p.method_6059(class_1294.field_5909));
        assertEquals(20.0f, p.method_6063());
        assertEquals("ATTACHED", lastSync(p).state());
        assertEquals("NONE", lastSync(p).eventType());
    }
}
