/*
 * Drives the escape cycle with whole server ticks and checks the player profile, the spawned
 * entities, the chat and action-bar lines and the last sync payload. The host's config fixes the
 * escape timer at 20 ticks and the escape at 12 seconds, with random events off. Most tests join
 * an operator, set its madness with the moustache madness command and tick until it escapes, so
 * the steps always run in the order join, command, tick. Between them the tests cover the first
 * escape, the disabled switch, the countdown penalties, timeouts below and at the top madness,
 * madness fifteen, peaceful difficulty and the perks a player gets while the moustache is
 * attached.
 */
package com.vallenia.moustachemayhem.cycle;

import static com.vallenia.moustachemayhem.cycle.CycleSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.HostTestBase;
import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.item.ModItems;
import com.vallenia.moustachemayhem.network.MoustacheSyncPayload;
import com.vallenia.moustachemayhem.player.MoustacheState;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;
import java.util.UUID;
import net.minecraft.class_1267;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 1-4: the escape cycle as END_SERVER_TICK drives it. */
class CycleEscapeTest extends HostTestBase {
    /**
     * newHost must run before server.start so that the start reads this config, and each test gets
     * a fresh host with a fresh world.
     */
    @BeforeEach
    void start() throws Exception {
        // Escape timer exactly 1 s (20 ticks); no random events, so only the cycle acts.
        newHost("{\"escapeIntervalMin\":1,\"escapeIntervalMax\":1,\"escapeDuration\":12,\"enableEvents\":false}");
        host.server.start();
    }

    /**
     * Fails the test as soon as the 40 ticks of joinedUntilEscaped pass without an escape, so
     * later asserts never run against a player that is still attached.
     */
    private class_3222 escapedAt(String name, int madness) {
        class_3222 p = joinedUntilEscaped(host, name, madness);
        assertEquals(MoustacheState.ESCAPED, data(p).getState());
        return p;
    }

    /**
     * Counts every entity in the player's world whose method_5797 value is non-null and contains
     * "Moustache Minion". It does not filter by owner, so it relies on each test having only one
     * player.
     */
    private static long minions(class_3222 p) {
        return p.method_51469().getEntities().stream()
                .filter(e -> e.method_5797() != null && e.method_5797().getString().contains("Moustache Minion")).count();
    }

    @Test
    void timerRunsOutAndMoustacheEscapesWithDecoysAndMinion() {
        class_3222 p = host.join("CycleRunner", 4);
        host.runCommand(p, "moustache madness 6");
        // The 20-tick timer reaches 0 after these 20 ticks, but the escape fires on the following
        // tick. That is why the state is still ATTACHED with 0 ticks left, and one more host.tick
        // is needed.
        tick(host, 20);
        assertEquals(MoustacheState.ATTACHED, data(p).getState());
        assertEquals(0, data(p).getNextEscapeTicks());
        host.tick();

        PlayerMoustacheData d = data(p);
        assertEquals(MoustacheState.ESCAPED, d.getState());
        assertEquals(1, d.getEscapeCount());
        // 12 comes straight from escapeDuration in the config of this test class.
        assertEquals(12, d.getRemainingEscapeSeconds());
        MoustacheEntity m = moustaches(p, false).get(0);
        assertEquals(d.getActiveEntityUuid(), m.method_5667());
        // The real moustache appears within 1.5 blocks of the player's position.
        assertTrue(m.method_73189().method_1022(p.method_73189()) < 1.5, "spawned in front of the player");
        // This checks the exact base value that the escape sets on the real moustache's
        // field_23719 attribute, to within 1e-9.
        assertEquals(0.42, m.method_5996(class_5134.field_23719).method_6201(), 1e-9);
        // At madness 6 the escape spawns exactly one decoy, which is a moustache whose isFake is
        // true.
        assertEquals(1, moustaches(p, true).size());
        assertEquals(1, minions(p));
        // The taunt is the newest chat line, so it must be sent after the minion's cry.
        assertTrue(p.chat.get(p.chat.size() - 1).startsWith("§6[Moustache]"), "a taunt after the minion cry");
        MoustacheSyncPayload sync = lastSync(p);
        assertEquals("ESCAPED", sync.state());
        assertEquals("ESCAPE", sync.eventType());
        assertEquals(12, sync.remainingSeconds());
    }

    @Test
    void disabledConfigStopsTheCycle() throws Exception {
        class_3222 p = host.join("CycleIdle", 4);
        // The config is changed after the join and without a restart, so the running cycle has to
        // read the switch on each tick.
        config("{\"escapeIntervalMin\":1,\"escapeIntervalMax\":1,\"enabled\":false}");
        tick(host, 60);
        assertEquals(MoustacheState.ATTACHED, data(p).getState());
        // After 60 ticks the 20-tick timer would have run out three times over. Its value is still
        // 20, so the disabled switch freezes the countdown rather than resetting it.
        assertEquals(20, data(p).getNextEscapeTicks());
    }

    @Test
    void countdownSendsTauntsWarningsAndChasePenaltiesOnce() {
        class_3222 p = escapedAt("CycleChased", 4);
        // This stops the moment 4 seconds remain, about 8 seconds or 160 ticks after the escape.
        // The 400-tick cap makes a stalled countdown fail at the asserts instead of hanging.
        for (int i = 0; i < 400 && data(p).getRemainingEscapeSeconds() > 4; i++) host.tick();

        assertEquals(4, data(p).getRemainingEscapeSeconds());
        assertEquals(4, lastSync(p).remainingSeconds());
        // By 4 seconds left, the 10-second warning, the 8-second taunt and the 5-second count have
        // all been shown on the action bar.
        assertTrue(p.actionBar.contains("§c§l[!] 10 SECONDS LEFT!"));
        assertTrue(p.actionBar.stream().anyMatch(s -> s.startsWith("§6[Moustache]")), "running taunt at 8 s");
        assertTrue(p.actionBar.contains("§c§l5..."));
        assertTrue(p.method_6059(class_1294.field_5909));
        assertTrue(p.method_6059(class_1294.field_5911));
        // 14 is the base 20 minus 6. Checking it several seconds into the chase proves the penalty
        // was not applied again on each countdown second.
        assertEquals(14.0f, p.method_6063(), "health penalty of 6, applied once");
        assertEquals(0.65, p.method_26825(class_5134.field_47760), 1e-9);
    }

    @Test
    void timeoutRaisesMadnessPunishesAndRespawnsTheMoustache() {
        class_3222 p = escapedAt("CycleLate", 3);
        UUID first = data(p).getActiveEntityUuid();
        // The first real moustache is taken out with method_31472, so the test can prove that the
        // timeout spawns a new one with another UUID.
        moustaches(p, false).get(0).method_31472();
        // Seed 7 makes the punishment after this timeout the teleport one that is asserted below.
        p.method_59922().method_43052(7L);
        double x = p.method_23317(), z = p.method_23321();
        // Ticks until the timeout raises madness above 3, with a cap of 400 ticks.
        for (int i = 0; i < 400 && data(p).getMadnessLevel() == 3; i++) host.tick();

        PlayerMoustacheData d = data(p);
        assertEquals(4, d.getMadnessLevel());
        assertEquals(1, d.getConsecutiveFailures());
        assertEquals(MoustacheState.ESCAPED, d.getState());
        // After a timeout the timer restarts at 40 seconds, not at the configured 12.
        assertEquals(40, d.getRemainingEscapeSeconds());
        assertTrue(p.method_6059(class_1294.field_5909) && p.method_6059(class_1294.field_5916));
        assertTrue(p.chat.contains("§5[Moustache] §d\"TELEPORT PUNISHMENT! Haha, good luck now!\""));
        assertTrue(x != p.method_23317() || z != p.method_23321());
        assertEquals(2, minions(p), "one at the escape, one at the timeout");
        // The first timeout must take its message from the streak-1 set, so the lines of the later
        // sets are excluded by their phrases.
        assertTrue(p.chat.stream().anyMatch(s -> s.startsWith("§c[Moustache] \"") && s.endsWith("[TIMEOUT! Madness: 4/15]")
                && !s.contains("Two times") && !s.contains("inevitable")), "first fail set at streak 1");
        MoustacheEntity again = moustaches(p, false).get(0);
        assertNotEquals(first, again.method_5667());
        assertEquals(again.method_5667(), d.getActiveEntityUuid());
        assertEquals("FAIL", lastSync(p).eventType());
    }

    @Test
    void timeoutAtMaxMadnessEvolvesTheBossWhereTheMoustacheWas() {
        // Escaped at 14, the timeout that raises madness to 15 is the one that evolves the boss.
        class_3222 p = escapedAt("CycleEvolver", 14);
        MoustacheEntity m = moustaches(p, false).get(0);
        for (int i = 0; i < 400 && data(p).getMadnessLevel() == 14; i++) host.tick();

        PlayerMoustacheData d = data(p);
        assertEquals(15, d.getMadnessLevel());
        assertTrue(m.method_31481());
        class_1297 boss = p.method_51469().method_66347(d.getActiveEntityUuid());
        assertInstanceOf(EvolvedMoustacheBossEntity.class, boss);
        // The boss appears within 1.0 block of the last position of the removed moustache. Its
        // timer is 300 seconds.
        assertTrue(boss.method_73189().method_1022(m.method_73189()) < 1.0, "boss where the moustache was");
        assertEquals(300, d.getRemainingEscapeSeconds());
        assertEquals("BOSS_SPAWN", lastSync(p).eventType());
    }

    @Test
    void atMadnessFifteenTheTimerNeverTimesOut() {
        // At madness 15 the escape itself brings out the boss.
        class_3222 p = escapedAt("CycleBossed", 15);
        assertInstanceOf(EvolvedMoustacheBossEntity.class, p.method_51469().method_66347(data(p).getActiveEntityUuid()));
        // 400 ticks are 20 seconds, well past the 12-second escape. The remaining seconds go below
        // zero, yet no timeout, failure or TIMEOUT line follows.
        tick(host, 20 * 20);
        assertEquals(MoustacheState.ESCAPED, data(p).getState());
        assertTrue(data(p).getRemainingEscapeSeconds() < 0);
        assertEquals(0, data(p).getConsecutiveFailures());
        assertTrue(p.chat.stream().noneMatch(s -> s.contains("TIMEOUT")));
    }

    @Test
    void peacefulEscapeSpawnsNoMinion() {
        // The difficulty is set on this world before the join, so the first escape already sees
        // it.
        host.server.method_30002().setDifficulty(class_1267.field_5801);
        class_3222 p = escapedAt("CycleCalm", 3);
        assertEquals(1, moustaches(p, false).size());
        assertEquals(0, minions(p));
    }

    @Test
    void attachedPlayerGetsMadnessEffectsAndStylePerks() throws Exception {
        // A 1000-second interval keeps the moustache attached for the whole test.
        config("{\"escapeIntervalMin\":1000,\"escapeIntervalMax\":1000}");
        class_3222 p = host.join("CycleStyled", 4);
        p.method_6122(class_1268.field_5808, new class_1799(ModItems.GENTLEMAN_MOUSTACHE));
        // Using the held GENTLEMAN_MOUSTACHE item sets the style. The two perk effects are then
        // removed so the test can see the cycle put them back within 100 ticks, with at most 140
        // ticks left on them.
        p.useItem(class_1268.field_5808);
        p.method_6016(class_1294.field_18980);
        p.method_6016(class_1294.field_5926);
        tick(host, 100);
        assertTrue(p.method_6059(class_1294.field_18980) && p.method_6059(class_1294.field_5926), "perks kept up every 100 ticks");
        assertTrue(p.method_6112(class_1294.field_5926).method_5584() <= 140);

        host.runCommand(p, "moustache madness 4");
        // Seed 3 together with madness 4 fixes the sequence of madness-effect rolls.
        p.method_59922().method_43052(3L);
        var world = p.method_51469();
        // Snapshots of the world's sound and particle counts let an effect show itself as either a
        // status effect or new sounds or particles.
        int sounds = world.sounds.size(), particles = world.particles.size();
        boolean felt = false;
        // The loop allows up to 12000 ticks (600 s). Together with the 100 ticks before it, that
        // stays below the 20000-tick interval, so the state is still ATTACHED afterwards.
        for (int i = 0; i < 20 * 600 && !felt; i++) {
            host.tick();
            felt = p.method_6059(class_1294.field_5909) || p.method_6059(class_1294.field_5916)
                    || world.sounds.size() > sounds || world.particles.size() > particles;
        }
        assertTrue(felt, "a madness effect while attached");
        assertEquals(MoustacheState.ATTACHED, data(p).getState());
    }
}
