/*
 * Defines a thrown class_3857 comb that flies outward for MAX_OUTWARD_TICKS and then homes back to
 * its owner, with flightTicks and returning as per-entity state shared by the tick and hit
 * handlers. Each tick, when method_8608 is true it only draws particles; otherwise it decides when
 * to turn back, steers its velocity toward a point 1.0 above the owner's position, and is removed
 * once within 1.6 of it. Hits also switch it to returning: a fake MoustacheEntity is removed, a
 * real one gets a 60-tick effect, another class_1309 takes 4 damage, and a block plays a sound.
 * Timers cap the flight: an item drop past 80 ticks with no live owner, and removal past 150.
 */
package com.vallenia.moustachemayhem.entity;

import com.vallenia.moustachemayhem.item.ModItems;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class CombBoomerangEntity extends class_3857 {

    /**
     * Once true it is never cleared in this class; it is set by the tick timer or by hitting a
     * MoustacheEntity, another class_1309, or a block.
     */
    private boolean returning = false;
    /**
     * Incremented before the side check, so both sides count ticks, but only the server acts on
     * the count.
     */
    private int flightTicks = 0;
    /**
     * Because the increment runs first, the 18th tick call is the one that flips returning.
     */
    private static final int MAX_OUTWARD_TICKS = 18;

    public CombBoomerangEntity(class_1299<? extends class_3857> entityType, class_1937 level) {
        super(entityType, level);
    }

    public CombBoomerangEntity(class_1937 level, class_1309 shooter, class_1799 stack) {
        super(MoustacheEntityType.COMB_BOOMERANG, shooter, level, stack);
    }

    @Override
    protected class_1792 method_16942() {
        return ModItems.COMB_BOOMERANG;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        flightTicks++;

        if (this.method_73183().method_8608()) {
            // Flying particle trail (Clients)
            this.method_73183().method_8406(class_2398.field_11205,
                this.method_23317(), this.method_23318(), this.method_23321(),
                0.0, 0.0, 0.0);
            this.method_73183().method_8406(class_2398.field_29644,
                this.method_23317(), this.method_23318(), this.method_23321(),
                0.0, 0.02, 0.0);
            return; // Let the server manage movement curves
        }

        class_1297 owner = this.method_24921();

        // 1. Transition to return mode
        if (flightTicks >= MAX_OUTWARD_TICKS) {
            returning = true;
        }

        // 2. Return logic (Boomerang Spiral)
        if (returning) {
            // With no live owner the comb is not steered; the first tick with flightTicks above 80
            // drops one fresh COMB_BOOMERANG stack and removes the comb. The early return also
            // skips the 150-tick check.
            if (owner == null || !owner.method_5805()) {
                // Owner is missing or dead: after a while, drop as an item and despawn
                if (flightTicks > 80) {
                    if (this.method_73183() instanceof class_3218 sl) {
                        this.method_5775(sl, new class_1799(ModItems.COMB_BOOMERANG));
                    }
                    this.method_31472();
                }
                return;
            }

            // Calculate target position (player chest)
            class_243 toOwner = owner.method_73189().method_1031(0.0, 1.0, 0.0).method_1020(this.method_73189());
            double dist = toOwner.method_1033();

            // A comb that gets this close is removed even when the owner is not a class_1657; only
            // players get the sound and message.
            if (dist < 1.6) {
                // Close enough to the owner: caught back
                if (owner instanceof class_1657 player) {
                    // Pick up sound
                    this.method_73183().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15197, class_3419.field_15248, 0.7F, 1.6F);
                    player.method_7353(class_2561.method_43470("§a[Comb Boomerang] §fCaught back!"), true);
                }
                this.method_31472();
            } else {
                // Magnetized velocity interpolation (accelerating back)
                class_243 targetVelocity = toOwner.method_1029().method_1021(1.3);
                this.method_18799(this.method_18798().method_1021(0.8).method_1019(targetVelocity.method_1021(0.35)));
            }
        }

        // Failsafe: If it flies too long without hitting anything/returning
        if (flightTicks > 150) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 result) {
        super.method_7454(result);
        if (this.method_73183().method_8608()) return;

        class_1297 target = result.method_17782();
        class_1297 owner = this.method_24921();

        // Skip collision with original thrower
        if (target == owner) {
            // Touching the owner counts as a catch only while returning; on the outward leg the
            // comb is not removed. This path plays the sound but sends no message.
            if (returning && owner instanceof class_1657) {
                this.method_73183().method_43128(null, owner.method_23317(), owner.method_23318(), owner.method_23321(),
                    class_3417.field_15197, class_3419.field_15248, 0.7F, 1.6F);
                this.method_31472();
            }
            return;
        }

        // Handle Fake clones vs. Real Moustaches
        if (target instanceof MoustacheEntity moustache) {
            // Both moustache outcomes end by setting returning and leaving the method, so a
            // moustache never takes the 4 damage below.
            if (moustache.isFake()) {
                // Snip! Destroy fake clones immediately
                if (this.method_73183() instanceof class_3218 sl) {
                    sl.method_65096(class_2398.field_11203, moustache.method_23317(), moustache.method_23318() + 0.2,
                        moustache.method_23321(), 15, 0.2, 0.2, 0.2, 0.05);
                }
                this.method_73183().method_43128(null, moustache.method_23317(), moustache.method_23318(), moustache.method_23321(),
                    class_3417.field_14975, class_3419.field_15248, 1.0F, 1.5F);

                if (owner instanceof class_1657 p) {
                    p.method_7353(class_2561.method_43470("§6[Comb Boomerang] §eDecoy clone snipped away!"), true);
                }
                moustache.method_31472();
            } else {
                // Apply Slowness II for 3 seconds (60 ticks) to the real moustache runner!
                moustache.method_6092(new class_1293(class_1294.field_5909, 60, 1, false, false, true));
                
                // Visual hit particle
                if (this.method_73183() instanceof class_3218 sl) {
                    sl.method_65096(class_2398.field_11227, moustache.method_23317(), moustache.method_23318() + 0.2,
                        moustache.method_23321(), 3, 0.1, 0.1, 0.1, 0.0);
                }
                this.method_73183().method_43128(null, moustache.method_23317(), moustache.method_23318(), moustache.method_23321(),
                    class_3417.field_14706, class_3419.field_15248, 1.0F, 1.3F);

                if (owner instanceof class_1657 p) {
                    p.method_7353(class_2561.method_43470("§b[Comb Boomerang] §aSNIP! Runaway moustache slowed for 3s!"), true);
                }
            }
            // Bounce back to player
            this.returning = true;
            return;
        }

        // Light physical damage for hitting regular entities
        if (target instanceof class_1309 living) {
            // Only class_1309 targets take the 4 damage; any other entity changes nothing here and
            // does not start the return.
            living.method_64419(this.method_48923().method_48811(this, owner), 4.0f);
            this.method_73183().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_14999, class_3419.field_15248, 0.8F, 1.2F);
            this.returning = true;
        }
    }

    @Override
    protected void method_24920(class_3965 result) {
        super.method_24920(result);
        if (this.method_73183().method_8608()) return;

        // Bounce back upon hitting blocks
        this.method_73183().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
            class_3417.field_15150.comp_349(), class_3419.field_15248, 0.6F, 1.5F);
        // Unlike the spear, a block hit does not remove the comb; it only switches to returning,
        // so the tick steering pulls it back.
        this.returning = true;
    }
}
