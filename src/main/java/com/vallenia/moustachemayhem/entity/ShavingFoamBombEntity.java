/*
 * Turns a thrown shaving foam bomb into an area effect when it hits something. Impact handling
 * runs on the server only. It sprays particles and plays sounds, then sweeps a box around the
 * impact point: fake moustaches are popped and counted, real ones are slowed and skid, and other
 * living entities except the shooter are slowed. The popped count picks which action-bar line the
 * shooting player sees, and the bomb removes itself last.
 */
package com.vallenia.moustachemayhem.entity;

import com.vallenia.moustachemayhem.item.ModItems;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;

public class ShavingFoamBombEntity extends class_3857 {

    /**
     * Type-and-level form, the shape an entity type factory calls; the other constructor fixes the
     * type and records the shooter and stack.
     */
    public ShavingFoamBombEntity(class_1299<? extends class_3857> entityType, class_1937 level) {
        super(entityType, level);
    }

    public ShavingFoamBombEntity(class_1937 level, class_1309 shooter, class_1799 stack) {
        super(MoustacheEntityType.SHAVING_FOAM_BOMB, shooter, level, stack);
    }

    @Override
    protected class_1792 method_16942() {
        return ModItems.SHAVING_FOAM_BOMB;
    }

    @Override
    protected void method_7488(class_239 result) {
        super.method_7488(result);
        // Everything below runs on the server only, while the parent hit handling above still runs
        // on both sides.
        if (method_73183().method_8608()) return;

        double x = method_23317();
        double y = method_23318();
        double z = method_23321();

        // After the particle type come position, count, spread on each axis and speed, so this
        // burst covers roughly 1 to 1.5 blocks sideways.
        if (method_73183() instanceof class_3218 serverLevel) {
            // Spawn a cartoonish burst of foam particles
            serverLevel.method_65096(class_2398.field_11204, x, y + 0.3, z, 35, 1.2, 0.4, 1.2, 0.05);
            serverLevel.method_65096(class_2398.field_11202, x, y + 0.3, z, 40, 1.5, 0.5, 1.5, 0.1);
            serverLevel.method_65096(class_2398.field_11241, x, y + 0.5, z, 25, 1.0, 0.6, 1.0, 0.08);
            serverLevel.method_65096(class_2398.field_17430, x, y + 0.2, z, 10, 0.8, 0.2, 0.8, 0.02);
        }

        // Play squirts/splat sounds
        method_73183().method_43128(null, x, y, z, class_3417.field_14826, class_3419.field_15248, 1.2f, 1.2f);
        method_73183().method_43128(null, x, y, z, class_3417.field_14737, class_3419.field_15248, 1.0f, 1.5f);
        method_73183().method_43128(null, x, y, z, class_3417.field_15194, class_3419.field_15248, 0.8f, 1.6f);

        // Affect every entity inside a box around the impact point
        class_238 area = new class_238(x - 4.5, y - 2.0, z - 4.5, x + 4.5, y + 2.5, z + 4.5);
        // The box is 9 blocks wide and deep and reaches from 2 blocks below to 2.5 above the
        // impact; the bomb itself is left out of the list.
        List<class_1297> entities = method_73183().method_8335(this, area);
        class_1297 owner = method_24921();
        int decoysPopped = 0;

        for (class_1297 target : entities) {
            // Moustaches are matched before the general living case, so they never reach the
            // shooter check or the 60-tick slowness.
            if (target instanceof MoustacheEntity moustache) {
                if (moustache.isFake()) {
                    // Pop fake moustaches with cartoon particles
                    if (method_73183() instanceof class_3218 serverLevel) {
                        serverLevel.method_65096(class_2398.field_11203, moustache.method_23317(), moustache.method_23318() + 0.2, moustache.method_23321(), 15, 0.2, 0.2, 0.2, 0.05);
                        serverLevel.method_65096(class_2398.field_11241, moustache.method_23317(), moustache.method_23318() + 0.2, moustache.method_23321(), 12, 0.2, 0.2, 0.2, 0.05);
                    }
                    method_73183().method_43128(null, moustache.method_23317(), moustache.method_23318(), moustache.method_23321(), class_3417.field_15095, class_3419.field_15248, 1.0f, 1.6f);
                    moustache.method_31472();
                    decoysPopped++;
                } else {
                    // Real moustache slips: slowed and loses most of its horizontal momentum
                    moustache.method_6092(new class_1293(class_1294.field_5909, 80, 1, false, false, true));
                    // Keeping 30% of horizontal speed and forcing 0.1 upward makes the skid: a
                    // velocity of (0.5, -0.2, 1.0) becomes (0.15, 0.1, 0.3).
                    class_243 currentMov = moustache.method_18798();
                    moustache.method_18800(currentMov.field_1352 * 0.3, 0.1, currentMov.field_1350 * 0.3);
                }
            } else if (target instanceof class_1309 living && target != owner) {
                // Slowness II for 60 ticks (3 seconds), one second shorter than on a real
                // moustache.
                living.method_6092(new class_1293(class_1294.field_5909, 60, 1, false, false, true));
            }
        }

        // Only a player shooter gets feedback, on the action bar; popping two decoys shows "POP! 2
        // fake moustache decoy(s) washed away!", while zero falls back to the foam-puddle line
        // even if nothing was in range.
        if (owner instanceof class_1657 player) {
            if (decoysPopped > 0) {
                player.method_7353(class_2561.method_43470("§f[Shaving Foam] §aPOP! " + decoysPopped + " fake moustache decoy(s) washed away!"), true);
            } else {
                player.method_7353(class_2561.method_43470("§f[Shaving Foam] §eFoam puddle deployed! Runaway moustache is slipping!"), true);
            }
        }

        // Removed after a single impact so the effect cannot fire twice.
        this.method_31472();
    }
}
