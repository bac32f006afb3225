/*
 * Adds on-hit effects to a melee item. After the base behaviour in method_7873, and only when the
 * attacker's level reports method_8608() false, it bursts particles and sounds at the target's
 * middle height. It then deals a flat extra hit to an EvolvedMoustacheBossEntity at or below half
 * health, and calls method_31472 on a MoustacheEntity whose isFake() is true. Each of these two
 * effects also sends a message when the wielder is a class_1657.
 */
package com.vallenia.moustachemayhem.item;

import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BarbersRazorItem extends class_1792 {

    public BarbersRazorItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltipAppender, class_1836 flag) {
        super.method_67187(stack, context, display, tooltipAppender, flag);
        tooltipAppender.accept(class_2561.method_43470("§6§lBARBER ARSENAL: STRAIGHT RAZOR"));
        tooltipAppender.accept(class_2561.method_43470("§c✦ Execution Slice: §e+50% Damage when Boss HP < 50%"));
        tooltipAppender.accept(class_2561.method_43470("§d✦ Decoy Clean: §7Instantly destroys decoy clones in 1 hit"));
        tooltipAppender.accept(class_2561.method_43470("§e✦ Katana Sweep: §7Emits crescent slice criticals & trimmings"));
        tooltipAppender.accept(class_2561.method_43470("§8Durability: 256 uses"));
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        super.method_7873(stack, target, attacker);

        // The level comes from the attacker. The cast to class_3218 below depends on this early
        // return having excluded the side where method_8608() is true.
        class_1937 level = attacker.method_73183();
        if (level.method_8608()) return;

        // Render barber sweep & shave burst particles
        class_3218 serverLevel = (class_3218) level;
        double x = target.method_23317();
        // Effects centre on the middle of the target's height: a target 2.0 tall standing at y 64
        // gives y 65.0.
        double y = target.method_23318() + target.method_17682() / 2.0;
        double z = target.method_23321();

        // Emit crescent tracing sweeps
        serverLevel.method_65096(
                class_2398.field_11227,
                x, y, z,
                3, 0.2, 0.2, 0.2, 0.0
        );
        // Add trimming particles
        serverLevel.method_65096(
                class_2398.field_11205,
                x, y, z,
                15, 0.3, 0.3, 0.3, 0.15
        );
        serverLevel.method_65096(
                class_2398.field_17430,
                x, y, z,
                8, 0.2, 0.2, 0.2, 0.02
        );

        // Slice sounds
        level.method_43128(null, x, y, z, class_3417.field_59992, class_3419.field_15248, 1.4f, 1.8f);
        level.method_43128(null, x, y, z, class_3417.field_14706, class_3419.field_15248, 1.0f, 1.3f);

        // Execution mechanic: <= 50% health = extra 8 damage (4 hearts)
        if (target instanceof EvolvedMoustacheBossEntity boss) {
            float maxHealth = boss.method_6063();
            float currentHealth = boss.method_6032();

            // This is an inclusive half-health test: with max 200, a current value of 100
            // qualifies and 100.5 does not. The bonus is a flat 8, whatever the main hit dealt.
            if (currentHealth <= maxHealth * 0.5f) {
                // Deal extra damage
                float bonusDmg = 8.0f; // 4 hearts
                // A player's hit is a player attack; any other wielder's is a mob attack.
                target.method_64419(attacker instanceof class_1657 player ? level.method_48963().method_48802(player) : level.method_48963().method_48812(attacker), bonusDmg);

                // Execution notification and visual pop
                serverLevel.method_65096(
                        class_2398.field_38908,
                        x, y, z,
                        1, 0.0, 0.0, 0.0, 0.0
                );
                serverLevel.method_65096(
                        class_2398.field_29644,
                        x, y, z,
                        20, 0.4, 0.4, 0.4, 0.2
                );

                level.method_43128(null, x, y, z, class_3417.field_14956, class_3419.field_15248, 0.8f, 2.0f);

                // A non-player wielder still triggers the extra damage, particles and sound; only
                // the message is skipped.
                if (attacker instanceof class_1657 player) {
                    player.method_7353(class_2561.method_43470("§c§l[BARBER'S RAZOR] §eEXECUTION SLICE! (+50% DAMAGE)"), true);
                }
            }
        }

        // Decoy cleaning effect: fake mustaches are destroyed in 1 hit
        if (target instanceof MoustacheEntity moustache && moustache.isFake()) {
            // Decoys are shattered instantly!
            serverLevel.method_65096(
                    class_2398.field_11203,
                    x, y, z,
                    20, 0.3, 0.3, 0.3, 0.08
            );
            // Runs on every hit that reaches method_7873 against a decoy, whatever its remaining
            // health. The shatter particles come first, at its last position.
            moustache.method_31472();

            if (attacker instanceof class_1657 player) {
                player.method_7353(class_2561.method_43470("§7[Barber's Razor] Sliced right through a fake decoy clone!"), true);
            }
        }
    }
}
