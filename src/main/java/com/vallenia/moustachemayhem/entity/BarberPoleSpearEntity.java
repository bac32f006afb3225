/*
 * Defines a thrown class_3857 projectile that reports ModItems.BARBER_POLE_SPEAR as its item,
 * draws a trail each tick when method_8608 is true, and resolves hits only when it is false. An
 * entity hit plays sound and particles at the target's mid-height, then picks one outcome by type:
 * 8 damage to an EvolvedMoustacheBossEntity, removal or a dodge for a MoustacheEntity depending on
 * isFake, or 6 damage to another class_1309. A block hit gives a smaller sound and particle burst.
 * Every hit except one on the thrower ends with method_31472 removing the spear.
 */
package com.vallenia.moustachemayhem.entity;

import com.vallenia.moustachemayhem.item.ModItems;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class BarberPoleSpearEntity extends class_3857 {

    public BarberPoleSpearEntity(class_1299<? extends class_3857> entityType, class_1937 level) {
        super(entityType, level);
    }

    public BarberPoleSpearEntity(class_1937 level, class_1309 shooter, class_1799 stack) {
        // This constructor fixes the type to MoustacheEntityType.BARBER_POLE_SPEAR whatever the
        // caller wants, and hands shooter and stack to the parent.
        super(MoustacheEntityType.BARBER_POLE_SPEAR, shooter, level, stack);
    }

    @Override
    protected class_1792 method_16942() {
        return ModItems.BARBER_POLE_SPEAR;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Both trail particles spawn at the spear's current position: the first with no velocity,
        // the second drifting 0.02 upward.
        if (this.method_73183().method_8608()) {
            double x = this.method_23317();
            double y = this.method_23318();
            double z = this.method_23321();

            // Particles trailing behind the spear
            this.method_73183().method_8406(class_2398.field_46763, x, y, z, 0.0, 0.0, 0.0);
            this.method_73183().method_8406(class_2398.field_11205, x, y, z, 0.0, 0.02, 0.0);
        }
    }

    @Override
    protected void method_7454(class_3966 result) {
        super.method_7454(result);
        if (this.method_73183().method_8608()) return;

        class_1297 target = result.method_17782();
        class_1297 owner = this.method_24921();

        // Ignore hits on the thrower
        if (target == owner) return;

        class_1937 level = this.method_73183();
        class_3218 serverLevel = (class_3218) level;

        double tx = target.method_23317();
        // Effects aim at mid-height, feet y plus half of method_17682; a target at y=64 with
        // height 1.8 gives ty=64.9.
        double ty = target.method_23318() + (target.method_17682() / 2.0);
        double tz = target.method_23321();

        // Hit Sound Effect
        level.method_43128(null, tx, ty, tz, class_3417.field_15213, class_3419.field_15248, 1.2F, 1.1F);

        // Animate hit particles
        serverLevel.method_65096(class_2398.field_11227, tx, ty, tz, 2, 0.2, 0.2, 0.2, 0.0);
        serverLevel.method_65096(class_2398.field_11205, tx, ty, tz, 15, 0.3, 0.3, 0.3, 0.1);

        // Damage scaling based on target type
        if (target instanceof EvolvedMoustacheBossEntity boss) {
            float bossDmg = 8.0f; // 8 HP = 4 classic hearts
            // With a class_1657 owner, the damage source is built from that player and the player
            // gets a message; any other owner, or none, falls back to the method_48830 source.
            if (owner instanceof class_1657 p) {
                boss.method_64419(level.method_48963().method_48802(p), bossDmg);
                p.method_7353(class_2561.method_43470("§c§l[BARBER POLE SPEAR] §eDIRECT PIERCING STRIKE! (8 DAMAGE)"), true);
            } else {
                boss.method_64419(level.method_48963().method_48830(), bossDmg);
            }

            // Explosive spear impact on Boss
            serverLevel.method_65096(class_2398.field_38908, tx, ty, tz, 1, 0.0, 0.0, 0.0, 0.0);
            serverLevel.method_65096(class_2398.field_29644, tx, ty, tz, 25, 0.4, 0.4, 0.4, 0.2);
            level.method_43128(null, tx, ty, tz, class_3417.field_14956, class_3419.field_15248, 0.8F, 1.9F);
        } else if (target instanceof MoustacheEntity moustache) {
            // Fakes are removed outright with a particle burst. Real ones take no damage; they get
            // dodge(), passed the thrower only when it is a class_1657 and null otherwise.
            if (moustache.isFake()) {
                serverLevel.method_65096(class_2398.field_11203, tx, ty, tz, 15, 0.2, 0.2, 0.2, 0.05);
                moustache.method_31472();
            } else {
                // Real moustaches dodge the spear
                moustache.dodge(owner instanceof class_1657 p ? p : null);
                if (owner instanceof class_1657 p) {
                    p.method_7353(class_2561.method_43470("§e[Barber Pole Spear] §7The moustache deflected the spear!"), true);
                }
            }
        } else if (target instanceof class_1309 living) {
            // Other class_1309 targets take 6 damage, with the same player-or-fallback source
            // choice as the boss branch; entities that are not class_1309 get only the sound and
            // particles.
            float dmg = 6.0f; // 6 HP = 3 classic hearts
            if (owner instanceof class_1657 p) {
                living.method_64419(level.method_48963().method_48802(p), dmg);
            } else {
                living.method_64419(level.method_48963().method_48830(), dmg);
            }
        }

        // Reached by every branch, including a real moustache's dodge, so a deflected spear is
        // removed too.
        this.method_31472();
    }

    @Override
    protected void method_24920(class_3965 result) {
        super.method_24920(result);
        if (this.method_73183().method_8608()) return;

        class_1937 level = this.method_73183();
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15104, class_3419.field_15248, 1.0F, 1.2F);
        // Only the particles depend on the level being a class_3218; the sound above and the
        // removal below happen either way.
        if (level instanceof class_3218 sl) {
            sl.method_65096(class_2398.field_11205, this.method_23317(), this.method_23318(), this.method_23321(), 8, 0.1, 0.1, 0.1, 0.05);
        }

        this.method_31472();
    }
}
