/*
 * Lets a player throw a spear entity. method_7836 starts a cooldown and plays a throw sound. Only
 * when level.method_8608() is false does it build a BarberPoleSpearEntity from the held stack,
 * launch it along the player's pitch and yaw, spawn it and charge the stack one use. The tooltip
 * method only appends fixed text describing these effects.
 */
package com.vallenia.moustachemayhem.item;

import com.vallenia.moustachemayhem.entity.BarberPoleSpearEntity;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BarberPoleSpearItem extends class_1792 {
    public BarberPoleSpearItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltipAppender, class_1836 flag) {
        super.method_67187(stack, context, display, tooltipAppender, flag);
        tooltipAppender.accept(class_2561.method_43470("§6§lBARBER ARSENAL: THROWABLE SPEAR"));
        tooltipAppender.accept(class_2561.method_43470("§a✦ Throwable Piercing: §7Throws spinning barber pole"));
        tooltipAppender.accept(class_2561.method_43470("§c✦ Boss Piercing: §eDeals 8 Piercing Damage to Boss!"));
        tooltipAppender.accept(class_2561.method_43470("§b✦ Normal Strike: §7Deals 6 Piercing Damage to mobs"));
        tooltipAppender.accept(class_2561.method_43470("§6✦ Cooldown: §72.5 seconds"));
        tooltipAppender.accept(class_2561.method_43470("§8Durability: 256 uses"));
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // The cooldown of 50 set next comes before the side check, so it is set on both sides. At
        // 20 per second it matches the 2.5 seconds the tooltip shows.
        class_1799 stack = player.method_5998(hand);

        // Start cooldown
        player.method_7357().method_62835(stack, 50);

        // Play throw sound
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15001.comp_349(), class_3419.field_15248, 1.0f, 1.2f);

        if (!level.method_8608()) {
            // The entity receives the held stack object itself, not the result of method_7972 as
            // the comb boomerang does. The launch uses 2.2 and 0.8 as its last two values.
            BarberPoleSpearEntity spear = new BarberPoleSpearEntity(level, player, stack);
            spear.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, 2.2f, 0.8f);
            level.method_8649(spear);

            // Kept inside the check so the one-use charge runs only where the spear is spawned,
            // after the spear has been given the stack.
            stack.method_71012(1, player, hand);
        }

        // Both sides return the same result, whether or not a spear was spawned.
        return class_1269.field_5812;
    }
}
