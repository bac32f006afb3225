/*
 * Drives the evolved boss on a test host with random events off. Each test summons it with the
 * "moustache boss" command and ticks the world, often one tick at a time. Tests move players
 * around the boss and collect the sounds played during each stretch. Sounds and entities stand in
 * for abilities, which the tests use to check the silent intro, the fight, the boss bar, catching
 * at low health, and who gets credit for a kill.
 */
package com.vallenia.moustachemayhem;

import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntityType;
import com.vallenia.moustachemayhem.item.ModItems;
import com.vallenia.moustachemayhem.player.MoustacheState;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2629;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The evolved boss: its intro, fight and boss bar; catching it; killing it. */
class BossTest extends HostTestBase {
    /**
     * Each sound marks one ability. The intro must play none of them, and the fight must play them
     * all.
     */
    static final List<String> ABILITY_SOUNDS = List.of("minecraft:item.trident.throw", "minecraft:entity.evoker.cast_spell",
            "moustachemayhem:moustache_teleport", "minecraft:event.raid.horn");

    @BeforeEach
    void start() throws Exception {
        // With events off, only the boss adds sounds and entities, so the sound lists stay exact.
        newHost(EVENTS_OFF);
    }

    /** At madness 15 the escape is the boss, spawned next to the player. */
    EvolvedMoustacheBossEntity summon(class_3222 p) {
        // The command escapes the player's moustache as the boss. The entity is then found by the
        // UUID stored in the player's data, and the cast fails if that entity is not the boss.
        host.runCommand(p, "moustache boss");
        return (EvolvedMoustacheBossEntity) world.method_66347(data(p).getActiveEntityUuid());
    }

    List<String> tick(int n) {
        // Marks where world.sounds ends, so that only the sounds from these n ticks are returned.
        int from = world.sounds.size();
        tick(host, n);
        // Copied, because a sublist stays tied to world.sounds, which later ticks keep adding to.
        return new ArrayList<>(world.sounds.subList(from, world.sounds.size()));
    }

    /** The player keeps `distance` blocks from the boss, on the side of the spawn point. */
    static void keepAway(class_3222 p, EvolvedMoustacheBossEntity boss, double distance) {
        // Puts the player on the line from the boss toward the origin. With the boss at (3, 4),
        // len is 5 and the unit step is (-0.6, -0.8), so a distance of 6 puts the player at (-0.6,
        // -0.8). Within 0.5 of the origin that direction is unreliable, so +x is used instead.
        double x = boss.method_23317(), z = boss.method_23321(), len = Math.sqrt(x * x + z * z);
        double ux = len < 0.5 ? 1 : -x / len, uz = len < 0.5 ? 0 : -z / len;
        p.method_5814(x + ux * distance, 0, z + uz * distance);
        // Full health every tick keeps the player alive. Any damage then shows up at the next
        // health check within the same tick.
        p.method_6033(p.method_6063());
    }

    @Test
    void bossHoldsItsAbilitiesThroughTheIntroThenFightsTheNearestPlayer() {
        class_3222 p = host.join("BossFighter", 4);
        class_3222 far = host.join("BossBystander", 0);
        far.method_5814(20, 0, 20);
        EvolvedMoustacheBossEntity boss = summon(p);
        List<String> intro = new ArrayList<>();
        // The intro lasts 70 ticks: the boss must not move, and it must leave the spawning state
        // by the end.
        for (int t = 1; t <= 70; t++) {
            keepAway(p, boss, 6);
            intro.addAll(tick(1));
            assertEquals(0.0, boss.method_18798().method_1033(), 1e-9, "velocity is cleared each intro tick");
        }
        assertFalse(boss.isSpawning());
        assertEquals(List.of("minecraft:entity.wither.spawn", "minecraft:entity.generic.explode"), intro.subList(intro.size() - 2, intro.size()), "the bang ends it");
        for (String ability : ABILITY_SOUNDS) assertFalse(intro.contains(ability), ability);
        // The fighter, about 6 blocks away, is nearer than the bystander at (20, 20), so it must
        // be the target.
        assertSame(p, boss.method_5968());

        List<String> fight = new ArrayList<>();
        boolean danced = false, hit = false;
        double jump = 0;
        int swarm = 0; // the most swarm clones seen at once (a later slam may hit them)
        for (int t = 71; t <= 360; t++) {
            // During ticks 225 to 234 the player steps back to 14 blocks, which draws the teleport
            // that the jump check below relies on.
            keepAway(p, boss, t >= 225 && t < 235 ? 14 : 6);
            // 40 damage out of the 100 health shown in the catch hint leaves 60, which is below
            // 65%.
            if (t == 280) boss.method_64419(world.method_48963().method_48830(), 40); // below 65% health
            double x = boss.method_23317();
            fight.addAll(tick(1));
            // The largest x shift in one tick. A teleport shows up as a jump of more than 5
            // blocks.
            jump = Math.max(jump, Math.abs(boss.method_23317() - x));
            hit |= p.method_6032() < p.method_6063();
            // Counts as a dance only when the boss flag and a live entity named "Garba Clone"
            // occur in the same tick.
            danced |= boss.isGarbaDancing() && world.getEntities().stream().anyMatch(e -> e.method_5797() != null && e.method_5797().getString().contains("Garba Clone"));
            // Swarm clones are fakes at madness 10 that belong to the player, within 16 blocks of
            // the boss. The peak count over the fight must be 3.
            swarm = Math.max(swarm, world.method_8390(MoustacheEntity.class, boss.method_5829().method_1014(16),
                    m -> m.isFake() && m.getMadnessLevel() == 10 && p.method_5667().equals(m.getOwnerUuid())).size());
        }
        assertTrue(hit);
        assertTrue(fight.containsAll(ABILITY_SOUNDS), "throw, volley, teleport, the slam's leap and the dance");
        assertTrue(fight.contains("minecraft:entity.generic.explode"), "ground slam and the clone's blast");
        assertTrue(fight.contains("moustachemayhem:moustache_teleport") && jump > 5, "teleport next to the far target");
        assertTrue(danced && fight.contains("minecraft:entity.wind_charge.wind_burst"), "dance, clone launched");
        assertFalse(boss.isGarbaDancing());
        assertEquals(3, swarm);
        assertTrue(boss.method_5805() && data(p).getState() == MoustacheState.ESCAPED, "clones the slam kills end nothing");
    }

    @Test
    void bossBarIsShownToTrackingPlayersAndFollowsHealth() {
        class_3222 p = host.join("BossWatcher", 4);
        class_3222 far = host.join("BossLater", 0);
        // Places a stone block under the spot where the far player stands, 100 blocks from the
        // boss.
        world.method_8501(new class_2338(100, -1, 0), class_2246.field_10340.method_9564());
        far.method_5814(100.5, 0, 0.5);
        EvolvedMoustacheBossEntity boss = summon(p);
        tick(1);
        List<class_2629> seen = p.field_13987.sentOfType(class_2629.class);
        assertEquals("add", seen.get(0).action());
        assertTrue(seen.get(0).name().contains("EVOLVED MOUSTACHE MONSTROSITY"));
        // At 100 blocks the player is not tracking the boss, so it gets no bar packet at all.
        assertTrue(far.field_13987.sentOfType(class_2629.class).isEmpty());

        far.method_5814(10, 0, 0);
        // Once the player is moved to 10 blocks, it must get its own "add" within 70 ticks.
        tick(70);
        assertEquals("add", far.field_13987.sentOfType(class_2629.class).get(0).action());
        // 30 damage out of 100 leaves 0.7, which must arrive as an update to the same bar, with
        // the same id and name.
        boss.method_64419(world.method_48963().method_48830(), 30);
        tick(1);
        List<class_2629> updates = far.field_13987.sentOfType(class_2629.class);
        assertEquals(new class_2629("update_progress", seen.get(0).bar(), seen.get(0).name(), 0.7F), updates.get(updates.size() - 1));
    }

    @Test
    void catcherUseCatchesTheBossAtHalfHealthPastACloneAndDeflectsAbove() {
        class_3222 p = host.join("BossCatcher", 4);
        p.method_6122(class_1268.field_5808, new class_1799(ModItems.MOUSTACHE_CATCHER));
        EvolvedMoustacheBossEntity boss = summon(p);
        // 51 out of 100 is above half, so the catch turns into a deflection. The player is pushed
        // back, and the catcher is left undamaged.
        boss.method_6033(51);
        assertEquals(class_1269.field_5812, p.useItem(class_1268.field_5808));
        assertTrue(boss.method_5805());
        assertTrue(p.actionBar.get(p.actionBar.size() - 1).contains("BOSS DEFLECTION"));
        assertTrue(p.method_18798().method_1033() > 0.3, "pushed back");
        assertEquals(0, p.method_6047().method_7919());

        boss.method_6033(50);
        // The clone sits on the player, nearer than the boss, yet the catch must skip it and still
        // take the boss.
        MoustacheEntity clone = new MoustacheEntity(MoustacheEntityType.MOUSTACHE, world); // a swarm clone, nearer than the boss
        clone.setOwnerUuid(p.method_5667());
        clone.setFake(true);
        clone.method_5814(p.method_23317(), p.method_23318(), p.method_23321());
        world.method_8649(clone);
        // A float below 0.10 is the catcher's miss roll, so this forces a hit.
        CatchMoustacheTest.seedNextFloat(p.method_59922(), f -> f >= 0.10);
        p.useItem(class_1268.field_5808);
        assertTrue(boss.method_31481());
        assertEquals(MoustacheState.ATTACHED, data(p).getState());
        assertEquals(1, data(p).getMadnessLevel());
        assertEquals("NATURAL", data(p).getCosmeticStyle());
        // Catching the boss costs the catcher 5 durability, whereas an ordinary catch costs 1.
        assertEquals(5, p.method_6047().method_7919());
        List<String> drops = world.method_18467(class_1542.class, p.method_5829().method_1014(8)).stream()
                .map(i -> i.method_6983().toString()).toList();
        // Item drops are compared as count and item, in the order they are found.
        assertEquals(List.of("1 " + ModItems.GOLDEN_MOUSTACHE, "8 " + class_1802.field_8477, "4 " + class_1802.field_8463), drops);
        assertEquals(1, p.field_13987.sentOfType(class_5904.class).size());
        assertEquals(1, p.field_13987.sentOfType(class_5903.class).size());
        assertEquals("CATCH", lastSync(p).eventType());
    }

    @Test
    void rightClickWithCatcherNeedsATenthOfHealth() {
        class_3222 p = host.join("BossGrabber", 4);
        EvolvedMoustacheBossEntity boss = summon(p);
        assertEquals(class_1269.field_5811, p.interactEntity(boss, class_1268.field_5808), "bare hand only hints");
        p.method_6122(class_1268.field_5808, new class_1799(ModItems.MOUSTACHE_CATCHER));
        // 11 out of 100 is just above a tenth, so the grab only shows the health hint. At 10 it
        // succeeds.
        boss.method_6033(11);
        assertEquals(class_1269.field_5812, p.interactEntity(boss, class_1268.field_5808));
        assertTrue(boss.method_5805());
        assertTrue(p.actionBar.get(p.actionBar.size() - 1).contains("11.0/100 HP"));

        boss.method_6033(10);
        p.interactEntity(boss, class_1268.field_5808);
        assertTrue(boss.method_31481());
        assertEquals(1, data(p).getMadnessLevel());
        assertEquals("CATCH", lastSync(p).eventType());
    }

    @Test
    void killingTheBossLosesTheMoustacheForGoodAndDropsTheHoard() {
        class_3222 p = host.join("BossSlayer", 4);
        EvolvedMoustacheBossEntity boss = summon(p);
        // At 1 health, one attack kills.
        boss.method_6033(1);
        p.attack(boss);

        assertEquals(MoustacheState.LOST, data(p).getState());
        assertEquals(0, data(p).getMadnessLevel());
        // MAX_VALUE means no further escape is ever scheduled.
        assertEquals(Integer.MAX_VALUE, data(p).getNextEscapeTicks());
        assertTrue(boss.method_31481());
        class_1799 helmet = world.method_18467(class_1542.class, p.method_5829().method_1014(8)).stream().map(class_1542::method_6983)
                .filter(s -> s.method_7909() == class_1802.field_8805).findFirst().orElseThrow();
        // Enchantments are compared by key, in order, with levels 4 and 3 to match.
        assertEquals(List.of(class_1893.field_9111, class_1893.field_9119), helmet.getEnchantments().keySet().stream()
                .map(e -> ((net.minecraft.class_6880.class_6883<?>) e).method_40237()).toList());
        assertEquals(List.of(4, 3), List.copyOf(helmet.getEnchantments().values()));
        int xp = world.method_18467(class_1303.class, p.method_5829().method_1014(8)).stream().mapToInt(class_1303::getAmount).sum();
        // The experience orbs near the player are summed, since the total may be split across
        // several orbs.
        assertTrue(xp >= 500, "experience: " + xp);
        assertTrue(p.field_13987.sentOfType(class_5904.class).get(0).text().getString().contains("SLAIN"));
        assertEquals(1, p.field_13987.sentOfType(class_5903.class).size());
        assertEquals("LOST", lastSync(p).eventType());
    }

    @Test
    void killCreditGoesToTheKillerElseToTheOnlineOwner() {
        class_3222 owner = host.join("BossOwner", 4);
        class_3222 killer = host.join("BossHunter", 0);
        EvolvedMoustacheBossEntity first = summon(owner);
        first.method_6033(1);
        // The player who lands the killing blow takes the loss, not the owner.
        killer.attack(first);
        assertEquals(MoustacheState.LOST, data(killer).getState());
        assertEquals(MoustacheState.ESCAPED, data(owner).getState());

        EvolvedMoustacheBossEntity second = new EvolvedMoustacheBossEntity(MoustacheEntityType.EVOLVED_BOSS, world);
        second.setOwnerUuid(owner.method_5667());
        second.method_5814(3, 0, 0);
        world.method_8649(second);
        // A source that is not a player kills the boss, so the loss falls to its owner, who is
        // online.
        second.method_64419(world.method_48963().method_48830(), 1000); // not a player's doing
        assertEquals(MoustacheState.LOST, data(owner).getState());
        assertEquals("LOST", lastSync(owner).eventType());
    }
}
