/*
 * Throws the shaving foam bomb through ProjectileRig and checks what its impact does to targets at
 * set distances along z. A second test checks that a creative throw spawns a bomb but leaves the
 * one in hand.
 */
package com.vallenia.moustachemayhem.projectile;

import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.entity.ShavingFoamBombEntity;
import com.vallenia.moustachemayhem.item.ModItems;
import java.nio.file.Path;
import net.minecraft.class_1294;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1268;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Shaving Foam Bomb: on impact it foams the box around the hit point and is used up. */
class ProjectileFoamBombTest {
    @TempDir
    Path dir;

    @Test
    void bombFoamsTheBoxAroundItsImpactAndSparesWhatLiesOutside() {
        ProjectileRig rig = new ProjectileRig(dir, "FoamThrower", ModItems.SHAVING_FOAM_BOMB);
        // A stack of two replaces the rig's single bomb, so one left after the throw shows a bomb
        // was used; the creative test starts from one.
        rig.player.method_6122(class_1268.field_5808, new class_1799(ModItems.SHAVING_FOAM_BOMB, 2));
        rig.throwAt(3, 0);
        assertEquals(1, rig.held().method_7947());
        // It lands about 2.5 blocks ahead: its foam box reaches 4.5 blocks further.
        MoustacheEntity fake = rig.moustache(true, 4);
        MoustacheEntity real = rig.moustache(false, 5);
        class_1642 inside = rig.zombie(6);
        // With the impact near z 2.5 and the box reaching 4.5 further, z 4, 5 and 6 fall inside
        // and 9.5 lies about 2.5 beyond it.
        class_1642 outside = rig.zombie(9.5);
        rig.ticks(4);
        assertTrue(rig.all(ShavingFoamBombEntity.class).isEmpty());
        assertTrue(fake.method_31481());
        assertEquals(1, real.method_6112(class_1294.field_5909).method_5578());
        assertTrue(inside.method_6059(class_1294.field_5909));
        assertFalse(outside.method_6059(class_1294.field_5909));
        // The thrower stands about 2.5 blocks behind the impact and must not get the same effect.
        assertFalse(rig.player.method_6059(class_1294.field_5909));
        assertTrue(rig.player.actionBar.contains("§f[Shaving Foam] §aPOP! 1 fake moustache decoy(s) washed away!"));
    }

    @Test
    void creativeThrowKeepsTheBomb() {
        ProjectileRig rig = new ProjectileRig(dir, "FoamCreative", ModItems.SHAVING_FOAM_BOMB);
        rig.player.method_31549().field_7477 = true;
        rig.throwAt(3, 0);
        assertEquals(1, rig.held().method_7947());
        assertEquals(1, rig.all(ShavingFoamBombEntity.class).size());
    }
}
