/*
 * Each test throws the comb boomerang through ProjectileRig, places its targets on the z axis
 * after the throw, advances server ticks, then reads entities, sounds, effects and action-bar
 * text. The cases are a decoy, a real moustache, a zombie, a stone wall, a thrower who disconnects
 * and one moved far away. A refused throw returns field_5811.
 */
package com.vallenia.moustachemayhem.projectile;

import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.entity.CombBoomerangEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.item.ModItems;
import java.nio.file.Path;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Comb Boomerang: thrown from the item, it snips, slows or hurts what it meets, turns back and is caught. */
class ProjectileCombTest {
    /**
     * Checked by containment and also as the very last action-bar entry, so the text has to match
     * exactly.
     */
    private static final String CAUGHT = "§a[Comb Boomerang] §fCaught back!";

    /**
     * JUnit injects a fresh directory per test; tests that build two rigs resolve subfolders so
     * their hosts never share one.
     */
    @TempDir
    Path dir;

    /** Caught back, by contact or within 1.6 blocks of the chest: gone, with the pickup sound, and no comb dropped. */
    private static void assertCaught(ProjectileRig rig) {
        assertTrue(rig.all(CombBoomerangEntity.class).isEmpty());
        // Any dropped item fails this check, not only a comb, so a catch has to leave nothing at
        // all on the ground.
        assertTrue(rig.all(class_1542.class).isEmpty());
        assertTrue(rig.world.sounds.contains("minecraft:entity.item.pickup"));
    }

    @Test
    void combSnipsADecoyThenComesBackAndIsCaught() {
        ProjectileRig rig = new ProjectileRig(dir, "CombDecoy", ModItems.COMB_BOOMERANG);
        assertEquals(class_1269.field_5812, rig.throwAt(2.5, 0.2));
        MoustacheEntity fake = rig.moustache(true, 2.5);
        assertEquals(1, rig.held().method_7919());
        rig.ticks(3);
        assertTrue(fake.method_31481());
        assertTrue(rig.player.actionBar.contains("§6[Comb Boomerang] §eDecoy clone snipped away!"));
        // 25-tick cooldown.
        assertEquals(class_1269.field_5811, rig.throwAt(2.5, 0.2));
        // Caught within 13 ticks of the throw (3 plus 10).
        rig.ticks(10);
        assertCaught(rig);
        // After this, 26 ticks have passed since the first throw, one more than the cooldown, so
        // the next throw is accepted.
        rig.ticks(13);
        assertEquals(class_1269.field_5812, rig.throwAt(2.5, 0.2));
    }

    @Test
    void combSlowsARealMoustacheAndHurtsOtherMobs() {
        // Each rig in this test gets its own subfolder, because a second rig is built below for
        // the zombie.
        ProjectileRig rig = new ProjectileRig(dir.resolve("real"), "CombReal", ModItems.COMB_BOOMERANG);
        rig.throwAt(2.5, 0.2);
        MoustacheEntity real = rig.moustache(false, 2.5);
        rig.ticks(2);
        class_1293 slow = real.method_6112(class_1294.field_5909);
        assertEquals(1, slow.method_5578());
        assertTrue(slow.method_5584() > 55);
        assertFalse(real.method_31481());
        assertTrue(rig.player.actionBar.contains("§b[Comb Boomerang] §aSNIP! Runaway moustache slowed for 3s!"));

        rig = new ProjectileRig(dir.resolve("mob"), "CombMob", ModItems.COMB_BOOMERANG);
        rig.throwAt(3, 1.0);
        class_1642 zombie = rig.zombie(3);
        rig.ticks(12);
        assertEquals(16.0f, zombie.method_6032());
        assertCaught(rig);
        // The catch message has to come after the hit message, as the final entry.
        assertEquals(CAUGHT, rig.player.actionBar.get(rig.player.actionBar.size() - 1));
    }

    @Test
    void combTurnsBackOffABlockBeforeItsOutwardFlightEnds() {
        ProjectileRig rig = new ProjectileRig(dir, "CombWall", ModItems.COMB_BOOMERANG);
        // A stone wall five blocks wide and four high stands across z 4, short of the z 10 the
        // comb is aimed at, so the comb has to turn back early.
        for (int x = -2; x <= 2; x++) {
            for (int y = 0; y < 4; y++) rig.world.method_8501(new class_2338(x, y, 4), class_2246.field_10340.method_9564());
        }
        rig.throwAt(10, 1.5);
        rig.ticks(3);
        assertTrue(rig.world.sounds.contains("minecraft:item.shield.block"));
        rig.ticks(9);
        assertCaught(rig);
    }

    @Test
    void combWithoutItsThrowerDropsACombAndOneOutOfReachIsGoneAfter150Ticks() {
        ProjectileRig rig = new ProjectileRig(dir.resolve("gone"), "CombGone", ModItems.COMB_BOOMERANG);
        rig.throwAt(20, 1.5);
        // With the thrower gone, the comb stays for 80 ticks and is gone within two more, leaving
        // exactly one comb item.
        rig.host.server.disconnect(rig.player);
        rig.ticks(80);
        assertEquals(1, rig.all(CombBoomerangEntity.class).size());
        rig.ticks(2);
        assertTrue(rig.all(CombBoomerangEntity.class).isEmpty());
        assertEquals(1, rig.all(class_1542.class).stream().filter(i -> i.method_6983().method_31574(ModItems.COMB_BOOMERANG)).count());

        rig = new ProjectileRig(dir.resolve("far"), "CombFar", ModItems.COMB_BOOMERANG);
        rig.throwAt(20, 1.5);
        // The stone lies right under the spot the player is moved to, about 600 blocks behind the
        // throw.
        rig.world.method_8501(new class_2338(0, -1, -600), class_2246.field_10340.method_9564());
        rig.player.method_5814(0.5, 0, -599.5);
        rig.ticks(150);
        assertEquals(1, rig.all(CombBoomerangEntity.class).size());
        rig.ticks(2);
        assertTrue(rig.all(CombBoomerangEntity.class).isEmpty());
        assertTrue(rig.all(class_1542.class).isEmpty());
        assertFalse(rig.player.actionBar.contains(CAUGHT));
    }
}
