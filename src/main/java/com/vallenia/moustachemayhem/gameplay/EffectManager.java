/*
 * Manages the status effects and attribute penalties tied to a player's moustache madness level.
 * applyChaseEffects is meant to be called repeatedly during a chase: its 40-tick effects need
 * refreshing, and its two attribute modifiers are added only once. clearChasePenalties removes
 * those effects and both modifiers by id, and CatchManager calls it on every outcome.
 * applyMadnessTickEffects rolls small per-call chances for random nuisances that grow with the
 * madness level.
 */
package com.vallenia.moustachemayhem.gameplay;

import com.vallenia.moustachemayhem.MoustacheMayhem;
import com.vallenia.moustachemayhem.config.MoustacheConfig;
import com.vallenia.moustachemayhem.sound.ModSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_5819;

public class EffectManager {

    /**
     * Fixed ids let the modifiers be checked for, and removed, across calls without keeping any
     * reference to them.
     */
    public static final class_2960 SHRINK_MODIFIER_ID = class_2960.method_60655(MoustacheMayhem.MOD_ID, "lost_moustache_shrink");
    public static final class_2960 HEALTH_PENALTY_ID = class_2960.method_60655(MoustacheMayhem.MOD_ID, "lost_moustache_health");

    /**
     * Each call refreshes short effects based on madness, then adds the scale and max-health
     * modifiers if they are missing.
     */
    public static void applyChaseEffects(class_3222 player, int madnessLevel) {
        // Madness 5 or more gives amplifier 1 (level II); anything lower gives 0. The 40-tick
        // duration lasts two seconds unless the method is called again.
        int slownessAmp = madnessLevel >= 5 ? 1 : 0;
        player.method_6092(new class_1293(class_1294.field_5909, 40, slownessAmp, false, false, true));

        if (madnessLevel >= 3 && MoustacheConfig.get().enableNausea) {
            // Nausea has a 1-in-10 chance on each call, and only when madness is at least 3 and
            // the config allows it.
            if (player.method_59922().method_43048(10) == 0) {
                player.method_6092(new class_1293(class_1294.field_5916, 120, 0, false, false, true));
            }
        }

        if (madnessLevel >= 4) {
            player.method_6092(new class_1293(class_1294.field_5911, 40, 0, false, false, true));
        }

        class_1324 scaleAttr = player.method_5996(class_5134.field_47760);
        // The modifier is added only when it is absent, so repeated calls never stack it.
        if (scaleAttr != null && !scaleAttr.method_6196(SHRINK_MODIFIER_ID)) {
            scaleAttr.method_55696(new class_1322(SHRINK_MODIFIER_ID, -0.35, class_1322.class_1323.field_6328));
        }

        class_1324 healthAttr = player.method_5996(class_5134.field_23716);
        if (healthAttr != null && !healthAttr.method_6196(HEALTH_PENALTY_ID)) {
            // The penalty is fixed when the modifier is first added; if madness rises from 4 to 5
            // later, the -6 stays until clearChasePenalties removes it.
            double penalty = madnessLevel >= 5 ? -8.0 : -6.0;
            healthAttr.method_55696(new class_1322(HEALTH_PENALTY_ID, penalty, class_1322.class_1323.field_6328));
            // Current health is clamped down so it never exceeds the lowered maximum.
            if (player.method_6032() > player.method_6063()) {
                player.method_6033(player.method_6063());
            }
        }
    }

    /**
     * Removing the modifiers by id lets the next chase add them again with a penalty chosen from
     * the madness level at that time.
     */
    public static void clearChasePenalties(class_3222 player) {
        player.method_6016(class_1294.field_5909);
        player.method_6016(class_1294.field_38092);
        player.method_6016(class_1294.field_5919);
        player.method_6016(class_1294.field_5916);
        player.method_6016(class_1294.field_5911);

        class_1324 scaleAttr = player.method_5996(class_5134.field_47760);
        if (scaleAttr != null) {
            scaleAttr.method_6200(SHRINK_MODIFIER_ID);
        }

        class_1324 healthAttr = player.method_5996(class_5134.field_23716);
        if (healthAttr != null) {
            healthAttr.method_6200(HEALTH_PENALTY_ID);
        }
    }

    /**
     * Each roll is independent per call; for example, at madness 4 there is a 1/200 chance of
     * slowness, 1/160 of a push, 1/250 of nausea and 1/200 of a taunt sound.
     */
    public static void applyMadnessTickEffects(class_3222 player, int madnessLevel) {
        if (madnessLevel <= 0) return;

        class_5819 random = player.method_59922();

        if (madnessLevel >= 1 && random.method_43048(200) == 0) {
            player.method_6092(new class_1293(class_1294.field_5909, 80, 0, false, false, true));
        }

        // Picks a random horizontal direction and pushes the player 0.25 along it, with a small
        // upward lift of 0.05.
        if (madnessLevel >= 2 && random.method_43048(160) == 0) {
            double angle = random.method_43058() * Math.PI * 2;
            player.method_5762(Math.cos(angle) * 0.25, 0.05, Math.sin(angle) * 0.25);
            // Marks the velocity as changed so the push is sent to the client.
            player.field_6037 = true;
            player.method_51469().method_65096(class_2398.field_11246, player.method_23317(), player.method_23318() + 0.1, player.method_23321(), 5, 0.2, 0.1, 0.2, 0.05);
        }

        if (madnessLevel >= 3 && MoustacheConfig.get().enableNausea && random.method_43048(250) == 0) {
            player.method_6092(new class_1293(class_1294.field_5916, 140, 0, false, false, true));
        }

        if (madnessLevel >= 4 && random.method_43048(200) == 0) {
            // (random - 0.5) * 8 gives an offset in [-4, 4); for example, 0.9 gives 3.2 blocks, so
            // the taunt seems to come from nearby.
            double offsetX = (random.method_43058() - 0.5) * 8.0;
            double offsetZ = (random.method_43058() - 0.5) * 8.0;
            player.method_51469().method_43128(
                    null,
                    player.method_23317() + offsetX,
                    player.method_23318() + 0.5,
                    player.method_23321() + offsetZ,
                    ModSounds.MOUSTACHE_TAUNT,
                    class_3419.field_15254,
                    0.9f,
                    1.3f
            );
        }
    }
}
