/*
 * A right-click item that blows entities away from the player. method_7836 sets a 15-tick cooldown
 * on both sides. On a class_3218 level it plays two sounds and draws eight particle clusters along
 * the look vector. It then collects live entities in a box swept 8 blocks ahead, keeping those
 * within 8 blocks of the eye and 45 degrees of the look direction. Each kept entity gets the same
 * fixed velocity and a class_1293 effect, which is longer and stronger for MoustacheEntity. The
 * server path then reports the count and charges one durability point. field_5812 is returned on
 * every path.
 */
package com.vallenia.moustachemayhem.item;

import com.vallenia.moustachemayhem.entity.MoustacheEntity;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HairDryerItem extends class_1792 {

    public HairDryerItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltipAppender, class_1836 flag) {
        super.method_67187(stack, context, display, tooltipAppender, flag);
        tooltipAppender.accept(class_2561.method_43470("§6§lBARBER ARSENAL: TURBO BLOWER"));
        tooltipAppender.accept(class_2561.method_43470("§a✦ Gale Cone: §7Blasts high-velocity wind forward"));
        tooltipAppender.accept(class_2561.method_43470("§b✦ Crowd Control: §7Blasts minions away with strong knockback"));
        tooltipAppender.accept(class_2561.method_43470("§e✦ Disorient: §7Slows and confuses runaway mooches"));
        tooltipAppender.accept(class_2561.method_43470("§8Durability: 128 uses"));
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        
        // Gadget cooldown of 15 ticks (0.75s)
        player.method_7357().method_62835(stack, 15);

        // The cooldown above is set before this check, so it applies on both sides; everything
        // below runs only on a class_3218.
        if (!level.method_8608() && level instanceof class_3218 serverLevel) {
            class_243 eyePos = player.method_33571();
            class_243 lookVec = player.method_5720();
            double range = 8.0;

            // Play wind-gale sound effect sequence
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
                    class_3417.field_14917, class_3419.field_15248, 1.4f, 1.6f);
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_47195, class_3419.field_15248, 1.2f, 1.2f);

            // 1. Render wide wind cone particles
            for (int step = 1; step <= 8; step++) {
                // Cluster centres sit at eyePos plus lookVec times step for steps 1 to 8, so at
                // most 8 units ahead for a unit-length lookVec, matching range. Spread grows 0.35
                // per step and reaches 2.8 at step 8.
                class_243 center = eyePos.method_1019(lookVec.method_1021(step));
                // Cone gets wider as distance increases
                double spread = step * 0.35;
                serverLevel.method_65096(class_2398.field_11204,
                        center.field_1352, center.field_1351 - 0.2, center.field_1350,
                        3, spread, spread, spread, 0.05);
                // Tighter swirl inside
                serverLevel.method_65096(class_2398.field_47494,
                        center.field_1352, center.field_1351 - 0.2, center.field_1350,
                        1, spread * 0.5, spread * 0.5, spread * 0.5, 0.1);
            }

            // 2. Scan targets inside the blast wind cone
            class_238 coneBox = player.method_5829()
                    .method_18804(lookVec.method_1021(range))
                    .method_1014(2.5);

            // The player's box is stretched along lookVec times 8 and grown by 2.5, a coarse
            // superset; the distance and angle tests below trim it to the cone. The player is
            // passed as the excluded entity.
            List<class_1297> affected = level.method_8333(
                    player,
                    coneBox,
                    e -> e.method_5805() && (e instanceof class_1309 || e instanceof MoustacheEntity)
            );

            int pushedCount = 0;
            for (class_1297 entity : affected) {
                class_243 toEntity = entity.method_73189().method_1020(eyePos);
                // Distance is measured from the eye to method_73189, not from the player's feet,
                // so the 8-block limit counts from eye height.
                double dist = toEntity.method_1033();
                if (dist <= range) {
                    // Check dot product to ensure target is within a 45-degree blast half-angle
                    double angle = Math.toDegrees(Math.acos(lookVec.method_1026(toEntity.method_1029())));
                    if (angle <= 45.0) {
                        // Push target relative to look vector, adding lift knockback (+0.35 Y lift)
                        class_243 blastVelocity = lookVec.method_1021(1.6).method_1031(0, 0.35, 0);
                        entity.method_18799(blastVelocity);
                        entity.field_6037 = true;

                        pushedCount++;

                        // Disorient runaway moustaches with a stronger slowness
                        if (entity instanceof MoustacheEntity moustache) {
                            // MoustacheEntity is tested first, so it gets 60 ticks at amplifier 2
                            // even if it is also a class_1309. Other class_1309 get 40 ticks at
                            // amplifier 1.
                            moustache.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                        } else if (entity instanceof class_1309 living) {
                            living.method_6092(new class_1293(class_1294.field_5909, 40, 1));
                        }
                    }
                }
            }

            // No message is sent when nothing passed both the distance and angle tests.
            if (pushedCount > 0) {
                player.method_7353(class_2561.method_43470(
                        "§b[Hair Dryer] §fGale blast pushed " + pushedCount + " targets!"
                ), true);
            }

            // Damage the tool
            stack.method_71012(1, player, hand);
        }

        // Returned on both sides, and whether or not anything was pushed. The server path charged
        // one durability point first, even with a pushedCount of 0.
        return class_1269.field_5812;
    }
}
