/*
 * Fires the wax strip launcher through ProjectileRig at a real moustache, a decoy, a zombie and
 * the ground ahead. The tests check effects, messages, the removal of the strip and the launcher's
 * cooldown. A real moustache reads 2 where the comb test reads 1, and it gets both a chat line and
 * an action-bar line.
 */
package com.vallenia.moustachemayhem.projectile;

import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.entity.WaxStripEntity;
import com.vallenia.moustachemayhem.item.ModItems;
import java.nio.file.Path;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1642;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Wax Strip Launcher: the strip sticks to the first entity it hits, or is spent on a block. */
class ProjectileWaxStripTest {
    @TempDir
    Path dir;

    @Test
    void stripSlowsARealMoustacheHard() {
        ProjectileRig rig = new ProjectileRig(dir, "WaxReal", ModItems.WAX_STRIP_LAUNCHER);
        assertEquals(class_1269.field_5812, rig.throwAt(2.5, 0.2));
        MoustacheEntity real = rig.moustache(false, 2.5);
        rig.ticks(2);
        class_1293 slow = real.method_6112(class_1294.field_5909);
        assertEquals(2, slow.method_5578());
        assertTrue(slow.method_5584() > 95);
        assertTrue(rig.player.chat.contains("§6[Moustache] §c\"OUCH! That sticky wax really hurts! I can barely move!\""));
        assertTrue(rig.player.actionBar.contains("§6[Wax Strip] §aSTICKY HIT! Moustache speed reduced by 50% for 5s!"));
        assertTrue(rig.all(WaxStripEntity.class).isEmpty());
        assertEquals(1, rig.held().method_7919());
        // 30-tick cooldown.
        rig.ticks(26);
        assertEquals(class_1269.field_5811, rig.throwAt(2.5, 0.2));
        // Now 31 ticks have passed since the first throw, so a new throw is accepted.
        rig.ticks(3);
        assertEquals(class_1269.field_5812, rig.throwAt(2.5, 0.2));
    }

    @Test
    void stripPopsADecoyAndLightlyHurtsOtherMobs() {
        ProjectileRig rig = new ProjectileRig(dir.resolve("fake"), "WaxFake", ModItems.WAX_STRIP_LAUNCHER);
        rig.throwAt(2.5, 0.2);
        MoustacheEntity fake = rig.moustache(true, 2.5);
        rig.ticks(2);
        assertTrue(fake.method_31481());
        assertTrue(rig.player.actionBar.contains("§e[Wax Strip] §7Decoy clone stuck and popped!"));
        assertTrue(rig.all(WaxStripEntity.class).isEmpty());

        rig = new ProjectileRig(dir.resolve("mob"), "WaxMob", ModItems.WAX_STRIP_LAUNCHER);
        // Aimed at height 1.0 for the zombie, as in the spear and comb tests, rather than at 0.2
        // for a moustache.
        rig.throwAt(2.5, 1.0);
        class_1642 zombie = rig.zombie(2.5);
        rig.ticks(2);
        assertEquals(18.0f, zombie.method_6032());
        // The zombie reads 2 here as well, the same as the real moustache.
        assertEquals(2, zombie.method_6112(class_1294.field_5909).method_5578());
        assertTrue(rig.all(WaxStripEntity.class).isEmpty());
    }

    @Test
    void stripIsSpentOnABlock() {
        ProjectileRig rig = new ProjectileRig(dir, "WaxBlock", ModItems.WAX_STRIP_LAUNCHER);
        // Aimed at foot level three blocks ahead, so the strip meets a block, not an entity.
        rig.throwAt(3, 0);
        rig.ticks(1);
        // The strip is still in the world after one tick, then gone with the honey-block sound
        // within two more.
        assertEquals(1, rig.all(WaxStripEntity.class).size());
        rig.ticks(2);
        assertTrue(rig.all(WaxStripEntity.class).isEmpty());
        assertTrue(rig.world.sounds.contains("minecraft:block.honey_block.hit"));
    }
}
