/*
 * Runs a real moustache on a started host, with its owner placed at chosen spots, and checks its
 * movement goals, its per-tick speed, teleport and shockwave, its removal and its saved data.
 * Every spawn seeds the moustache's random source with 42, so the targets it picks and the number
 * of ticks repeat from run to run. Positions are compared on the horizontal plane, and a goal
 * counts as active only while the goal selector lists it as running.
 */
package com.vallenia.moustachemayhem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntityType;
import com.vallenia.moustachemayhem.entity.ai.MoustacheHideGoal;
import com.vallenia.moustachemayhem.entity.ai.MoustachePanicGoal;
import com.vallenia.moustachemayhem.entity.ai.MoustacheRandomMoveGoal;
import com.vallenia.moustachemayhem.player.MoustacheState;
import java.util.function.BooleanSupplier;
import net.minecraft.class_11372;
import net.minecraft.class_1352;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_5134;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The runaway moustache's goals and tick, run by the stand-in world's ticks with its owner nearby. */
class MoustacheAiTest extends HostTestBase {
    private static final String TELEPORT = "moustachemayhem:moustache_teleport";

    @BeforeEach
    void start() {
        newHost();
        host.server.start();
    }

    private MoustacheEntity spawn(class_3222 owner, int madness, double x, double z) {
        MoustacheEntity m = new MoustacheEntity(MoustacheEntityType.MOUSTACHE, world);
        // The fixed seed makes the targets and tick counts below repeatable.
        m.field_5974.method_43052(42);
        m.method_5814(x, 0, z);
        m.setOwnerUuid(owner.method_5667());
        m.setMadnessLevel(madness);
        world.method_8649(m);
        return m;
    }

    /** Ticks until the condition holds (checked after each tick); the number of ticks taken. */
    private int tickUntil(int max, BooleanSupplier done) {
        // Returns the 1-based tick on which the condition first held, or fails once max ticks have
        // passed.
        for (int i = 1; i <= max; i++) {
            host.tick();
            if (done.getAsBoolean()) return i;
        }
        throw new AssertionError("not within " + max + " ticks");
    }

    private static boolean running(MoustacheEntity m, Class<? extends class_1352> goal) {
        return m.getGoalSelector().getRunningGoals().stream().anyMatch(goal::isInstance);
    }

    private static double flat(class_243 a, class_243 b) {
        // Horizontal distance only, because hops change y.
        return Math.hypot(a.field_1352 - b.field_1352, a.field_1350 - b.field_1350);
    }

    @Test
    void escapeGoalRunsToASpotNoNearerToTheOwner() {
        class_3222 owner = host.join("AiEscOwner", 0);
        MoustacheEntity m = spawn(owner, 0, 5, 0);
        class_243 from = m.method_73189();
        host.tick();
        class_243 target = m.method_5942().getTarget();
        assertNotNull(target);
        // The target lies within 12.5 blocks, along each axis, of x 5.5, z 0.
        assertTrue(Math.abs(target.field_1352 - 5.5) <= 12.5 && Math.abs(target.field_1350) <= 12.5);
        // A squared distance of 25 or more means at least 5 blocks from the owner.
        assertTrue(owner.method_73189().method_1025(target) >= 25.0);
        // At madness 0 the base speed is 0.23, and the escape goal's 1.15 multiplier gives a first
        // step of 0.2645.
        assertEquals(0.23 * 1.15, flat(from, m.method_73189()), 1e-6);
        tickUntil(100, () -> flat(m.method_73189(), target) < 1.3);
        assertTrue(m.method_5858(owner) > 25.0);
    }

    @Test
    void panicGoalHopsRunsAndClearsAndMayTeleportFromMadnessEight() {
        class_3222 owner = host.join("AiPanicOwner", 0);
        MoustacheEntity m = spawn(owner, 3, 30, 0);
        host.tick();
        host.tick();
        // The flag stays off while the owner is 30 blocks away and turns on once the owner stands
        // 2 blocks off.
        assertFalse(m.method_52546());
        owner.method_5814(32, 0, 0);
        class_243 from = m.method_73189();
        host.tick();
        assertTrue(m.method_52546());
        assertTrue(world.sounds.contains("moustachemayhem:moustache_panic"));
        assertTrue(m.method_23318() > 0.2, "hop");
        // (0.23 + 3 * 0.016) * 1.7 = 0.278 * 1.7, a step of 0.4726.
        assertEquals((0.23 + 3 * 0.016) * 1.7, flat(from, m.method_73189()), 1e-6);
        owner.method_5814(-30, 0, 0);
        tickUntil(40, () -> !m.method_52546());
        assertFalse(running(m, MoustachePanicGoal.class));

        MoustacheEntity mad = spawn(owner, 8, -30, 10);
        host.tick();
        tickUntil(110, () -> {
            // The owner is kept 2 blocks from the moustache each tick, so it stays in panic until
            // it teleports.
            owner.method_5814(mad.method_23317() + 2, 0, mad.method_23321());
            return world.sounds.contains(TELEPORT);
        });
        assertTrue(mad.method_52546());
        // A teleport made in panic sends no POOF message, unlike the per-tick teleport.
        assertTrue(owner.actionBar.stream().noneMatch(s -> s.contains("POOF")));
        owner.method_5814(-30, 0, -30);
        tickUntil(40, () -> !mad.method_52546());
    }

    @Test
    void hideGoalMovesBehindCoverAndStaysHiddenAHundredTicks() {
        class_3222 owner = host.join("AiHideOwner", 0);
        for (int z = 0; z <= 2; z++) {
            // A stone wall at x 4, three blocks long (z 0 to 2) and two blocks high, to hide
            // behind.
            for (int y = 0; y <= 1; y++) world.method_8501(new class_2338(4, y, z), class_2246.field_10340.method_9564());
        }
        MoustacheEntity m = spawn(owner, 3, 14, -3);
        assertFalse(hidden(owner, m));
        tickUntil(100, () -> running(m, MoustacheHideGoal.class));
        class_243 spot = m.method_5942().getTarget();
        assertNotNull(spot);
        // The ticks taken to reach the cover spot, counted from when the hide goal started.
        int walked = tickUntil(60, () -> m.method_5942().method_6357());
        assertTrue(flat(m.method_73189(), spot) < 0.3);
        assertTrue(hidden(owner, m));
        // The walk plus the wait must add up to exactly 100 ticks before the goal stops.
        assertEquals(100, walked + tickUntil(200, () -> !running(m, MoustacheHideGoal.class)));
    }

    private boolean hidden(class_3222 owner, MoustacheEntity m) {
        // The moustache counts as hidden when a ray from the owner's eyes to 0.2 above its feet
        // hits a block.
        return world.method_17742(new class_3959(owner.method_33571(), m.method_73189().method_1031(0, 0.2, 0), class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, m)).method_17783() == class_239.class_240.field_1332;
    }

    @Test
    void randomMoveGoalWandersWhenIdle() {
        class_3222 owner = host.join("AiWanderOwner", 0);
        MoustacheEntity m = spawn(owner, 0, 25, 0);
        class_243 from = m.method_73189();
        tickUntil(200, () -> running(m, MoustacheRandomMoveGoal.class));
        class_243 target = m.method_5942().getTarget();
        // The wander target lies within 8.5 blocks, along each axis, of the start.
        assertTrue(Math.abs(target.field_1352 - from.field_1352) <= 8.5 && Math.abs(target.field_1350 - from.field_1350) <= 8.5);
        tickUntil(100, () -> m.method_5942().method_6357());
        assertTrue(flat(m.method_73189(), target) < 0.3);
    }

    @Test
    void tickSetsSpeedAndTeleportsAwayFromTheOwnerAtMadnessSix() {
        class_3222 owner = host.join("AiPoofOwner", 0);
        MoustacheEntity m = spawn(owner, 6, 20, 0);
        host.tick();
        // 0.23 + 6 * 0.016 = 0.326, applied as the movement speed on the first tick.
        assertEquals(0.23 + 6 * 0.016, m.method_5996(class_5134.field_23719).method_6201(), 1e-9);
        class_243[] before = new class_243[1];
        int t = tickUntil(200, () -> {
            if (owner.actionBar.stream().anyMatch(s -> s.contains("POOF"))) return true;
            before[0] = m.method_73189();
            // The owner is kept 3 blocks east, and the position before each tick is recorded so
            // the jump can be measured.
            owner.method_5814(m.method_23317() + 3, 0, m.method_23321());
            return false;
        });
        // At least 118 ticks, for the 120-tick cooldown, with room for a tick or two of offset.
        assertTrue(t >= 118, "cooldown of 120 ticks first, was " + t);
        assertTrue(world.sounds.contains(TELEPORT), before[0] + " -> " + m);
        assertTrue(flat(before[0], m.method_73189()) > 0.5, before[0] + " -> " + m);
    }

    @Test
    void shockwaveThrowsTheOwnerBackFromMadnessEleven() {
        class_3222 owner = host.join("AiShockOwner", 0);
        MoustacheEntity m = spawn(owner, 11, 20, 0);
        tickUntil(200, () -> {
            if (owner.actionBar.stream().anyMatch(s -> s.contains("SHOCKWAVE"))) return true;
            owner.method_5814(m.method_23317() + 2, 0, m.method_23321());
            owner.method_18800(0, 0, 0);
            return false;
        });
        class_243 push = owner.method_18798(), away = owner.method_73189().method_1020(m.method_73189());
        // Once 0.4 is taken from its vertical part, the push has length 1.4.
        assertEquals(1.4, push.method_1031(0, -0.4, 0).method_1033(), 1e-6);
        // A positive dot product with the offset from the moustache means the owner is thrown away
        // from it.
        assertTrue(push.field_1352 * away.field_1352 + push.field_1350 * away.field_1350 > 0, push + " away " + away);
        assertTrue(owner.field_6037);
    }

    @Test
    void fallingOutOfTheWorldOrDyingRestoresTheOwnersMoustache() {
        for (boolean dies : new boolean[] {false, true}) {
            class_3222 owner = host.join(dies ? "AiDeathOwner" : "AiVoidOwner", 4);
            // This command escapes the named player's moustache at the madness the player already
            // has.
            host.runCommand(owner, "moustache forceEscape " + owner.method_5477().getString());
            var data = data(owner);
            assertEquals(MoustacheState.ESCAPED, data.getState());
            MoustacheEntity m = (MoustacheEntity) world.method_66347(data.getActiveEntityUuid());
            // Each pass tries one way out: 10 damage from the out-of-world source, or a move to y
            // -70. After one tick the moustache must be gone and attached again.
            if (dies) m.method_64419(world.method_48963().outOfWorld(), 10.0F);
            else m.method_5814(0, -70, 0);
            host.tick();
            assertTrue(m.method_31481());
            assertEquals(MoustacheState.ATTACHED, data.getState());
            assertTrue(owner.chat.stream().anyMatch(s -> s.contains("safely returned")));
        }
    }

    @Test
    void writeAndReadKeepOwnerDecoyMadnessAndStyle() {
        class_3222 owner = host.join("AiSaveOwner", 0);
        MoustacheEntity m = spawn(owner, 7, 3, 3);
        m.setFake(true);
        m.setStyle("GOLDEN");
        class_11372.MapView saved = new class_11372.MapView();
        m.writeData(saved);
        MoustacheEntity read = new MoustacheEntity(MoustacheEntityType.MOUSTACHE, world);
        read.readData(saved);
        assertEquals(owner.method_5667(), read.getOwnerUuid());
        assertTrue(read.isFake());
        assertEquals(7, read.getMadnessLevel());
        assertEquals("GOLDEN", read.getStyle());
        // An empty or malformed OwnerUuid reads back as no owner, so no owner player is found
        // either.
        for (String bad : new String[] {"", "not-a-uuid"}) {
            saved.method_71469("OwnerUuid", bad);
            read.readData(saved);
            assertNull(read.getOwnerUuid());
            assertNull(read.getOwnerPlayer());
        }
    }
}
