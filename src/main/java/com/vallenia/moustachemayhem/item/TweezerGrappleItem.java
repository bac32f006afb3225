/*
 * Right-clicking fires a 16-block grapple. After a 1-second cooldown is set, the server collects
 * live candidates in a box swept along the look direction. It keeps those whose enlarged box the
 * look ray hits or that lie within 16 blocks, then keeps those less than 35 degrees off the look
 * direction, and picks the nearest. That target gets a particle wire and is launched toward the
 * player's eyes, and the stack loses one durability. A miss plays a sound and shows a message
 * without using durability.
 */
package com.vallenia.moustachemayhem.item;

import com.vallenia.moustachemayhem.entity.MoustacheEntity;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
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

public class TweezerGrappleItem extends class_1792 {
    public TweezerGrappleItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltipAppender, class_1836 flag) {
        super.method_67187(stack, context, display, tooltipAppender, flag);
        tooltipAppender.accept(class_2561.method_43470("§6§lBARBER ARSENAL: REACH GADGET"));
        tooltipAppender.accept(class_2561.method_43470("§a✦ 16-Block Range: §7Snags mooches from afar"));
        tooltipAppender.accept(class_2561.method_43470("§b✦ Tether Reel: §7Yanks target directly toward you!"));
        tooltipAppender.accept(class_2561.method_43470("§e✦ Right-Click: §7Fire grappling tweezers (Cooldown: 1s)"));
        tooltipAppender.accept(class_2561.method_43470("§8Durability: 96 uses"));
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        
        // 20 tick (1 second) cooldown
        player.method_7357().method_62835(stack, 20);

        if (!level.method_8608() && level instanceof class_3218 serverLevel) {
            class_243 eyePos = player.method_33571();
            class_243 lookVec = player.method_5720();
            double maxRange = 16.0D;
            // End point of the 16-block view ray used for the box hit test in the loop.
            class_243 endPos = eyePos.method_1019(lookVec.method_1021(maxRange));

            // Search for targets along the line of sight, with the swept box inflated by 2 blocks
            class_238 searchBox = player.method_5829().method_18804(lookVec.method_1021(maxRange)).method_1014(2.0D);
            // The user is excluded from the query; only alive entities of the two listed types
            // become candidates.
            List<class_1297> candidates = level.method_8333(player, searchBox, (e) -> 
                (e instanceof MoustacheEntity || e instanceof class_1309) && e.method_5805());

            class_1297 bestTarget = null;
            double bestDist = Double.MAX_VALUE;

            for (class_1297 entity : candidates) {
                // Each box is grown by 0.8 before the ray test, so rays that pass just beside a
                // target still count as hits.
                class_238 bb = entity.method_5829().method_1014(0.8); // Slight confidence margins
                Optional<class_243> hit = bb.method_992(eyePos, endPos);
                
                // Accept a ray hit, or anything within 16 blocks
                if (hit.isPresent() || entity.method_5858(player) <= 256.0) {
                    // Compute directional cosine angle limit (max 35 degrees look radius)
                    double dot = lookVec.method_1026(entity.method_73189().method_1020(eyePos).method_1029());
                    // The dot product of two unit vectors is the cosine of their angle, and acos
                    // turns it into radians: a dot of 0.9 gives about 0.45 rad (26°), inside the
                    // 0.61 rad (35°) limit. The vector runs from the eyes to the entity's reported
                    // position, and the angle check applies to ray hits and nearby entities alike.
                    double angle = Math.acos(dot);
                    if (angle < Math.toRadians(35.0)) {
                        // Squared distance compared against bestDist, which starts at
                        // Double.MAX_VALUE, so the first candidate that passes is always taken.
                        double dist = entity.method_5858(player);
                        if (dist < bestDist) {
                            bestDist = dist;
                            bestTarget = entity;
                        }
                    }
                }
            }

            if (bestTarget != null) {
                // The aim point is half the target's height above its position, the middle of its
                // bounding box in height.
                class_243 targetPos = bestTarget.method_73189().method_1031(0, bestTarget.method_17682() / 2.0D, 0);

                // --- DRAW GRAPPLE WIRE TRACER BEAM ---
                int steps = 16;
                // i runs from 0 to 16 inclusive, giving 17 points from the eyes to the target at
                // progress 0, 1/16, ..., 1.
                for (int i = 0; i <= steps; i++) {
                    double progress = (double) i / steps;
                    class_243 point = eyePos.method_35590(targetPos, progress);
                    serverLevel.method_65096(class_2398.field_11205, point.field_1352, point.field_1351, point.field_1350, 1, 0, 0, 0, 0);
                }

                // --- PULL TARGET DIRECTLY TOWARD PLAYER ---
                class_243 pull = eyePos.method_1020(targetPos).method_1029().method_1021(1.4).method_1031(0, 0.25, 0);
                // The pull points from the target toward the eyes, has length 1.4 and then gains
                // 0.25 upward; a target due east at eye level gets (-1.4, 0.25, 0). It replaces
                // the target's velocity instead of adding to it.
                bestTarget.method_18799(pull);
                bestTarget.field_6037 = true; // Sync velocity change to client

                // Sound cascades
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15093, class_3419.field_15248, 1.2f, 1.5f);
                level.method_43128(null, bestTarget.method_23317(), bestTarget.method_23318(), bestTarget.method_23321(), class_3417.field_60855, class_3419.field_15248, 1.0f, 1.8f);

                // Only the message differs between a moustache and any other entity; the pull is
                // the same for both.
                if (bestTarget instanceof MoustacheEntity moustache) {
                    player.method_7353(class_2561.method_43470("§6[Tweezer Grapple] §aSNAGGED! §7Moustache: §e\"HEY! PUT ME DOWN!\""), true);
                } else {
                    player.method_7353(class_2561.method_43470("§6[Tweezer Grapple] §aTarget reeled in!"), true);
                }
                
                // 1 durability per use
                stack.method_71012(1, player, hand);
                // Hits return here, so the miss sound and message below run only when no candidate
                // passed every check.
                return class_1269.field_5812;
            }
            
            // Missed target sound
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14600, class_3419.field_15248, 0.8f, 1.8f);
            // A miss on the server still returns SUCCESS and keeps the cooldown set above, but
            // uses no durability.
            player.method_7353(class_2561.method_43470("§7[Tweezer Grapple] No target in sight!"), true);
        }
        return class_1269.field_5812;
    }
}
