/*
 * Gives a radar item two modes that share one target search. On the server, right-clicking starts
 * a 60-second cooldown, draws three particle rings and plays sounds. If findTarget returns a
 * moustache, it also traces a particle line to it, makes it glow for 300 ticks and reports the
 * distance in chat and on the action bar. While the item is held in either hand, inventoryTick
 * reruns the same search every tenth tick and writes only the distance to the action bar.
 * findTarget prefers live, non-fake moustaches that are unowned or owned by the player, falls back
 * to any live non-fake one, and returns the nearest.
 */
package com.vallenia.moustachemayhem.item;

import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.sound.ModSounds;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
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
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class MoustacheDetectorItem extends class_1792 {
    /**
     * 1200 ticks at 20 ticks per second is 60 seconds; the tooltip and both scan messages
     * hard-code "60s", so they must change together with this value.
     */
    public static final int COOLDOWN_TICKS = 1200; // 60 seconds cooldown

    public MoustacheDetectorItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltipAppender, class_1836 flag) {
        super.method_67187(stack, context, display, tooltipAppender, flag);
        // Lines are appended after the base tooltip in display order; the § codes set colour and
        // bold and are part of the text itself.
        tooltipAppender.accept(class_2561.method_43470("§6§lRADAR SONAR & TRACKING TOOL"));
        tooltipAppender.accept(class_2561.method_43470("§e✦ Active Sonar Ping §7[Right-Click]:"));
        tooltipAppender.accept(class_2561.method_43470("   §a- Highlights mooches in 96m for §f15s Glowing"));
        tooltipAppender.accept(class_2561.method_43470("   §a- Emits 3 expanding radar wave rings"));
        tooltipAppender.accept(class_2561.method_43470("§b✦ Passive Sonar §7[Held in Main/Off-hand]:"));
        tooltipAppender.accept(class_2561.method_43470("   §7- Displays silent live distance on Action Bar"));
        tooltipAppender.accept(class_2561.method_43470("§8Active Cooldown: 60s"));
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // All effects run only when the server side has a server player and a server level; every
        // other case falls through to the PASS result at the end.
        if (!level.method_8608() && player instanceof class_3222 serverPlayer && level instanceof class_3218 serverLevel) {
            // The cooldown is put on the held stack before scanning, so a scan that finds nothing
            // still costs the full 60 seconds.
            serverPlayer.method_7357().method_62835(player.method_5998(hand), COOLDOWN_TICKS);

            double px = player.method_23317();
            // Rings are drawn 0.2 above the feet; rings 2 and 3 add another 0.2 and 0.4, so the
            // three rings step upward as they widen.
            double py = player.method_23318() + 0.2;
            double pz = player.method_23321();

            // --- 3D EXPANDING SONAR RADAR ANIMATION ---
            // Ring 1: inner wave, radius 2
            for (int i = 0; i < 16; i++) {
                // Points are spaced evenly on a circle: 16 points are 2π/16 ≈ 0.39 radians apart,
                // so on radius 2 neighbouring particles are about 0.78 blocks apart.
                double angle = (Math.PI * 2.0 / 16) * i;
                serverLevel.method_65096(class_2398.field_29644, px + Math.cos(angle) * 2.0, py, pz + Math.sin(angle) * 2.0, 1, 0, 0, 0, 0);
            }
            // Ring 2: outward radar pulse, radius 4
            for (int i = 0; i < 24; i++) {
                double angle = (Math.PI * 2.0 / 24) * i;
                serverLevel.method_65096(class_2398.field_28479, px + Math.cos(angle) * 4.0, py + 0.2, pz + Math.sin(angle) * 4.0, 1, 0, 0, 0, 0);
            }
            // Ring 3: outer detector pulse sweep ring, radius 6
            for (int i = 0; i < 32; i++) {
                double angle = (Math.PI * 2.0 / 32) * i;
                serverLevel.method_65096(class_2398.field_11214, px + Math.cos(angle) * 6.0, py + 0.4, pz + Math.sin(angle) * 6.0, 1, 0, 0, 0, 0);
            }
            
            // Both sounds play at the player's position before the search, so they mark every ping
            // whether or not a target is found.
            serverLevel.method_43128(null, px, py, pz, class_3417.field_14703, class_3419.field_15248, 1.0f, 1.8f);
            serverLevel.method_43128(null, px, py, pz, class_3417.field_43154, class_3419.field_15248, 1.0f, 1.2f);

            MoustacheEntity target = this.findTarget(serverPlayer, serverLevel);

            if (target != null) {
                // Real distance, not squared, because it is also printed with one decimal place in
                // both messages.
                double dist = player.method_5739(target);
                
                // --- DRAW RADAR BEAM PARTICLE TRACER TO TARGET ---
                class_243 dir = target.method_73189().method_1020(player.method_73189()).method_1029();
                // One particle per block along the unit direction, capped at 20 blocks; the cast
                // truncates, so a target 7.6 blocks away gets 7 particles and one under 1 block
                // away gets none.
                int steps = (int) Math.min(20, dist);
                for (int i = 1; i <= steps; i++) {
                    double bx = px + dir.field_1352 * i;
                    // The beam starts 1.2 blocks above the feet (0.2 from py plus 1.0), while the
                    // direction is taken between the two entities' positions, so it runs parallel
                    // to that line rather than aiming at the target's body.
                    double by = py + 1.0 + dir.field_1351 * i;
                    double bz = pz + dir.field_1350 * i;
                    serverLevel.method_65096(class_2398.field_11207, bx, by, bz, 1, 0, 0, 0, 0.01);
                }

                // Active Glowing Target for 15 seconds (300 ticks)
                target.method_6092(new class_1293(class_1294.field_5912, 300, 0, false, false, true));
                
                // Add targeting lock trigger particles on target
                serverLevel.method_65096(class_2398.field_28479, target.method_23317(), target.method_23318() + 0.3, target.method_23321(), 25, 0.3, 0.3, 0.3, 0.05);
                // This catch sound plays at the player's position, not the target's.
                serverLevel.method_43128(null, px, py, pz, ModSounds.MOUSTACHE_CATCH, class_3419.field_15248, 1.0f, 1.3f);
                
                // Print Scan info
                serverPlayer.method_64398(class_2561.method_43470(String.format("§a[DETECTOR SCAN] §eMoustache detected §f%.1fm §eaway! §bGlowing for 15s! §7(60s Cooldown)", dist)));
                // The same result goes to chat and to the action bar; the true flag selects the
                // action bar.
                player.method_7353(class_2561.method_43470(String.format("§a§l[SCAN] Target Glowing at %.1fm!", dist)), true);
            } else {
                // Out of range or no target
                serverLevel.method_43128(null, px, py, pz, ModSounds.MOUSTACHE_FAIL, class_3419.field_15248, 0.7f, 1.5f);
                serverPlayer.method_64398(class_2561.method_43470("§7[DETECTOR SCAN] No runaway moustache detected within scan range. §7(60s Cooldown)"));
                player.method_7353(class_2561.method_43470("§7[SCAN] No target in range."), true);
            }
            // Every server-side scan reports success, whether or not a target was found.
            return class_1269.field_5812;
        }
        return class_1269.field_21466;
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 level, class_1297 entity, class_1304 slot) {
        // Only server players are handled, so any other entity carrying the item gets no display.
        if (entity instanceof class_3222 player) {
            // Only update distance HUD display if held in active main hand or off hand
            if (slot != class_1304.field_6173 && slot != class_1304.field_6171) return;

            // Update passive radar check every 10 ticks (~0.5 seconds) to prevent HUD packet spam
            if (player.field_6012 % 10 != 0) return;

            // At 20 ticks per second this runs twice a second for each holding player, and each
            // run can do two entity queries over the 96-block box.
            MoustacheEntity target = this.findTarget(player, level);
            if (target != null) {
                // The text is rewritten on every run so the action bar follows the current nearest
                // target; with no target, a placeholder replaces the old distance.
                double dist = player.method_5739(target);
                String distText = String.format("§6[DETECTOR] Distance: §f%.1fm", dist);
                player.method_7353(class_2561.method_43470(distText), true);
            } else {
                player.method_7353(class_2561.method_43470("§7[DETECTOR] Distance: -- (No Target)"), true);
            }
        }
    }

    /**
     * Returns the nearest qualifying moustache or null; both the right-click scan and the passive
     * display call it, so changing its filter changes both.
     */
    private MoustacheEntity findTarget(class_3222 player, class_3218 level) {
        // Search for active, NOT-FAKE moustaches inside 96m
        // Priority 1: non-fake moustaches owned by this player or without an owner
        class_238 box = player.method_5829().method_1014(96.0D);
        List<MoustacheEntity> list = level.method_8390(MoustacheEntity.class, box, (m) -> {
            // A null owner counts as claimable by anyone; otherwise the owner UUID must equal this
            // player's UUID.
            return m.method_5805() && !m.isFake() && (m.getOwnerUuid() == null || player.method_5667().equals(m.getOwnerUuid()));
        });

        // Priority 2: Any alive, non-fake runaway moustache if we found nothing owned by them
        if (list.isEmpty()) {
            // The second query reuses the same box and drops only the owner test, so another
            // player's moustache is chosen only when no own or unowned one exists.
            list = level.method_8390(MoustacheEntity.class, box, (m) -> {
                return m.method_5805() && !m.isFake();
            });
        }

        if (list.isEmpty()) return null;

        // Return closest target
        MoustacheEntity closest = list.get(0);
        // Squared distances give the same order without square roots; the strict less-than keeps
        // the earliest entry in list order on ties.
        double closestDist = player.method_5858(closest);
        for (MoustacheEntity m : list) {
            double distSq = player.method_5858(m);
            if (distSq < closestDist) {
                closest = m;
                closestDist = distSq;
            }
        }
        return closest;
    }
}
