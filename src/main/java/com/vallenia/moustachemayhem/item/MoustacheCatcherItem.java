/*
 * Handles the catcher's right-click on the server. It finds the nearest living, non-fake moustache
 * within reach that is unowned or owned by the user, then either lets it dodge or hands it to
 * CatchManager. Only when no such moustache qualifies does it look for a living evolved boss. The
 * boss is then either deflected, which pushes the player back, or captured through CatchManager,
 * depending on its health fraction. Dodges, catches and captures spend durability from the held
 * stack; a deflection spends none.
 */
package com.vallenia.moustachemayhem.item;

import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.gameplay.CatchManager;
import com.vallenia.moustachemayhem.sound.ModSounds;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class MoustacheCatcherItem extends class_1792 {

    public MoustacheCatcherItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Six fixed lines are added after whatever the parent adds. The § sequences are the game's
     * legacy color and bold codes inside literal text.
     */
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> tooltipAppender, class_1836 type) {
        super.method_67187(stack, context, displayComponent, tooltipAppender, type);
        tooltipAppender.accept(class_2561.method_43470("§6§lPRIMARY CATCH TOOL"));
        tooltipAppender.accept(class_2561.method_43470("§a✦ 90% Catch Rate §7(Only 10% dodge chance)"));
        tooltipAppender.accept(class_2561.method_43470("§e✦ Reach: §f4.5 Blocks"));
        tooltipAppender.accept(class_2561.method_43470("§d✦ Boss Capture: §7Can capture Evolved Boss when HP < 10%"));
        tooltipAppender.accept(class_2561.method_43470("§7[Right-Click] near a runaway moustache to catch it!"));
        tooltipAppender.accept(class_2561.method_43470("§8Durability: 64 uses"));
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // On the client, or for a non-server player, the method returns PASS at once, so the catch
        // roll, messages and durability are settled once on the server.
        if (world.method_8608() || !(user instanceof class_3222 serverPlayer)) {
            return class_1269.field_5811;
        }

        // Reach expands the player's bounding box by 4.5 on every side, so the search area is a
        // box measured from the box edges, not a sphere around the eyes.
        double range = 4.5;
        class_238 searchBox = user.method_5829().method_1014(range);

        // Only live, real moustaches that are unowned or owned by this player qualify. Fakes
        // (decoys and boss clones) and ones owned by someone else are ignored entirely.
        List<MoustacheEntity> nearby = world.method_8390(MoustacheEntity.class, searchBox,
                m -> m.method_5805() && !m.isFake() && (m.getOwnerUuid() == null || m.getOwnerUuid().equals(user.method_5667())));

        if (!nearby.isEmpty()) {
            // A linear scan keeps the smallest squared distance. Squared values sort the same as
            // real distances, so no square root is needed. On a tie, the earlier entity in the
            // list stays.
            MoustacheEntity closest = nearby.get(0);
            double closestDist = user.method_5858(closest);
            for (MoustacheEntity entity : nearby) {
                double dist = user.method_5858(entity);
                if (dist < closestDist) {
                    closest = entity;
                    closestDist = dist;
                }
            }

            // PRIMARY CATCH TOOL LOGIC: 90% Catch Rate / 10% Dodge Rate
            if (user.method_59922().method_43057() < 0.10f) {
                // The 10% Dodge case!
                closest.dodge(user);
                // The second argument true sends the message to the action bar. A dodge still
                // wears one point off the stack, just like a success.
                user.method_7353(class_2561.method_43470("§e[Moustache Catcher] §7Missed! The moustache slipped by! (90% catch rate)"), true);
                user.method_5998(hand).method_71012(1, user, hand);
                return class_1269.field_5812;
            }

            // Successful Catch!
            CatchManager.catchMoustache(serverPlayer, closest);

            // The pattern match reaches the server-only particle call. It spawns three particles
            // 0.2 above the moustache's position, with a 0.2 spread on each axis and zero speed.
            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_65096(class_2398.field_11227,
                        closest.method_23317(), closest.method_23318() + 0.2, closest.method_23321(),
                        3, 0.2, 0.2, 0.2, 0.0);
            }

            // Returning SUCCESS here ends the use, so the boss search below only runs when no
            // moustache qualified.
            user.method_5998(hand).method_71012(1, user, hand);
            return class_1269.field_5812;
        }

        // Check for Evolved Boss
        List<EvolvedMoustacheBossEntity> bosses = world.method_8390(EvolvedMoustacheBossEntity.class,
                searchBox.method_1014(1.0),
                b -> b.method_5805());

        // The boss box is the moustache box grown by one more block, 5.5 around the player's
        // bounds. The first boss in the list is used, not the nearest.
        if (!bosses.isEmpty()) {
            EvolvedMoustacheBossEntity boss = bosses.get(0);
            // This is health as a fraction of max health. For example, 30 of 100 gives 0.3 and is
            // captured, while 60 of 100 gives 0.6 and is deflected. Exactly 0.5 is not above the
            // limit, so it is captured.
            float hpPercent = boss.method_6032() / boss.method_6063();
            if (hpPercent > 0.5f) {
                world.method_43128(null, boss.method_23317(), boss.method_23318(), boss.method_23321(),
                        ModSounds.MOUSTACHE_TAUNT, class_3419.field_15251, 1.2f, 0.7f);
                serverPlayer.method_7353(class_2561.method_43470("§c§l[BOSS DEFLECTION!] §eThe boss is too strong! Weaken it below 50% HP first!"), true);
                // The push points away from the player's horizontal look direction: the look
                // vector's x and z are negated and scaled by 0.8, plus a fixed 0.3 upward. Setting
                // the velocity-changed flag makes the server send this push to the player's
                // client.
                user.method_5762(-user.method_5720().field_1352 * 0.8, 0.3, -user.method_5720().field_1350 * 0.8);
                user.field_6037 = true;
                return class_1269.field_5812;
            } else {
                serverPlayer.method_7353(class_2561.method_43470("§a§l[CRITICAL CATCH!] §6You captured the EVOLVED MOUSTACHE BOSS!"), true);
                CatchManager.catchBoss(serverPlayer, boss);
                // A boss capture costs five durability points, against one for a normal catch.
                user.method_5998(hand).method_71012(5, user, hand);
                return class_1269.field_5812;
            }
        }
        // Nothing qualified in range, so PASS lets the use fall through without spending
        // durability.
        return class_1269.field_5811;
    }
}
