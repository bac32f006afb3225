/*
 * Throws a returning comb. method_7836 plays a throw sound and, when level.method_8608() is false,
 * spawns a CombBoomerangEntity built from the stack's method_7972 result and charges the held
 * stack one use. It then starts a cooldown of 25 on both sides. The tooltip text describes
 * behaviour that lives in the entity, not in this item.
 */
package com.vallenia.moustachemayhem.item;

import com.vallenia.moustachemayhem.entity.CombBoomerangEntity;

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

public class CombBoomerangItem extends class_1792 {
    public CombBoomerangItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltipAppender, class_1836 flag) {
        super.method_67187(stack, context, display, tooltipAppender, flag);
        tooltipAppender.accept(class_2561.method_43470("§6§lBARBER ARSENAL: BOOMERANG"));
        tooltipAppender.accept(class_2561.method_43470("§a✦ Homing Return: §7Throws spinning comb that flies back"));
        tooltipAppender.accept(class_2561.method_43470("§c✦ Slowdown Snag: §eSlows runaway mooch for 3 seconds on hit"));
        tooltipAppender.accept(class_2561.method_43470("§e✦ Minion Stun: §7Stuns spiders & silverfish"));
        tooltipAppender.accept(class_2561.method_43470("§8Durability: 128 uses"));
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15001.comp_349(), class_3419.field_15248, 0.8f, 1.4f);

        if (!level.method_8608()) {
            // The entity receives stack.method_7972() rather than the held stack, unlike the
            // spear. Its launch values are 1.4 and 1.0 instead of the spear's 2.2 and 0.8.
            CombBoomerangEntity boomerang = new CombBoomerangEntity(level, player, stack.method_7972());
            boomerang.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, 1.4f, 1.0f);
            level.method_8649(boomerang);
            stack.method_71012(1, player, hand);
        }

        // Set after the throw but outside the side check, so both sides record it. 25 is half the
        // spear's 50.
        player.method_7357().method_62835(stack, 25);
        return class_1269.field_5812;
    }
}
