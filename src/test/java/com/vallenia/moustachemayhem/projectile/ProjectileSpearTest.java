/*
 * Throws the barber pole spear through ProjectileRig at the boss, a zombie, a decoy and a real
 * moustache, each placed 2.5 or 3 blocks ahead. Each test checks that the spear is gone after the
 * hit, even when it is deflected. The boss test also times the cooldown between throws.
 */
package com.vallenia.moustachemayhem.projectile;

import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.entity.BarberPoleSpearEntity;
import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntityType;
import com.vallenia.moustachemayhem.item.ModItems;
import java.nio.file.Path;
import net.minecraft.class_1269;
import net.minecraft.class_1642;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Barber Pole Spear: thrown from the item, it pierces the boss and other mobs, pops decoys, is dodged by a real moustache. */
class ProjectileSpearTest {
    @TempDir
    Path dir;

    @Test
    void spearDeals8ToTheBossAndIsSpent() {
        ProjectileRig rig = new ProjectileRig(dir, "SpearBoss", ModItems.BARBER_POLE_SPEAR);
        // Aimed at height 1.9, higher than the 1.0 used for the zombie and the 0.2 used for the
        // moustaches.
        assertEquals(class_1269.field_5812, rig.throwAt(3, 1.9));
        EvolvedMoustacheBossEntity boss = rig.place(new EvolvedMoustacheBossEntity(MoustacheEntityType.EVOLVED_BOSS, rig.world), 3);
        rig.ticks(3);
        assertEquals(92.0f, boss.method_6032());
        assertTrue(rig.player.actionBar.contains("§c§l[BARBER POLE SPEAR] §eDIRECT PIERCING STRIKE! (8 DAMAGE)"));
        assertTrue(rig.all(BarberPoleSpearEntity.class).isEmpty());
        assertEquals(1, rig.held().method_7919());
        // 50-tick cooldown: a second throw is refused until it has run out.
        rig.ticks(45);
        assertEquals(class_1269.field_5811, rig.throwAt(3, 1.9));
        // Now 51 ticks have passed, so the throw is accepted.
        rig.ticks(3);
        assertEquals(class_1269.field_5812, rig.throwAt(3, 1.9));
    }

    @Test
    void spearHurtsMobsPopsDecoysAndIsDodged() {
        // Three rigs in one test, each in its own subfolder of the temp directory.
        ProjectileRig rig = new ProjectileRig(dir.resolve("mob"), "SpearMob", ModItems.BARBER_POLE_SPEAR);
        rig.throwAt(2.5, 1.0);
        class_1642 zombie = rig.zombie(2.5);
        rig.ticks(3);
        assertEquals(14.0f, zombie.method_6032());
        assertTrue(rig.all(BarberPoleSpearEntity.class).isEmpty());

        rig = new ProjectileRig(dir.resolve("fake"), "SpearFake", ModItems.BARBER_POLE_SPEAR);
        rig.throwAt(2.5, 0.2);
        MoustacheEntity fake = rig.moustache(true, 2.5);
        rig.ticks(3);
        assertTrue(fake.method_31481());
        assertTrue(rig.all(BarberPoleSpearEntity.class).isEmpty());

        rig = new ProjectileRig(dir.resolve("real"), "SpearReal", ModItems.BARBER_POLE_SPEAR);
        rig.throwAt(2.5, 0.2);
        MoustacheEntity real = rig.moustache(false, 2.5);
        rig.ticks(3);
        // In the dodge case the check on the moustache flips from the decoy case, while the spear
        // is spent all the same.
        assertFalse(real.method_31481());
        assertEquals(3.0f, real.method_6032());
        assertTrue(rig.player.actionBar.contains("§e[Barber Pole Spear] §7The moustache deflected the spear!"));
        assertTrue(rig.all(BarberPoleSpearEntity.class).isEmpty());
    }
}
