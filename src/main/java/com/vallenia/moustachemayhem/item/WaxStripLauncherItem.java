/*
 * Right-clicking fires a WaxStripEntity. A launch sound is requested at the player's feet. The
 * server then creates the strip with a new single-item stack of a fixed vanilla item, launches it
 * along the player's view, adds it to the world and uses one durability. A 30-tick cooldown and
 * SUCCESS follow on both client and server.
 */
package com.vallenia.moustachemayhem.item;

import com.vallenia.moustachemayhem.entity.WaxStripEntity;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class WaxStripLauncherItem extends class_1792 {
    public WaxStripLauncherItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltipAppender, class_1836 flag) {
        super.method_67187(stack, context, display, tooltipAppender, flag);
        tooltipAppender.accept(class_2561.method_43470("§6§lBARBER ARSENAL: CROSSBOW GADGET"));
        tooltipAppender.accept(class_2561.method_43470("§a✦ High-Velocity Sticky Strip: §7Fires sticky wax"));
        tooltipAppender.accept(class_2561.method_43470("§c✦ 50% Slowdown: §eSlows mooch by 50% for 5 seconds"));
        tooltipAppender.accept(class_2561.method_43470("§d✦ Ouch Factor: §7Moustache screams in pain!"));
        tooltipAppender.accept(class_2561.method_43470("§8Durability: 96 uses"));
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.0f, 1.2f);
        
        if (!level.method_8608()) {
            // Default item stack for the constructor signature
            WaxStripEntity strip = new WaxStripEntity(level, player, new class_1799(class_1802.field_20414));
            // Launched from the player's pitch and yaw with no angle offset, at speed 1.6 and
            // spread 1.0, faster than the foam bomb's 1.2.
            strip.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, 1.6f, 1.0f);
            level.method_8649(strip);
            // Unlike the consumable items, there is no creative check here; one durability is
            // requested on every server-side shot.
            stack.method_71012(1, player, hand);
        }
        // 30 ticks is 1.5 seconds between shots, and it is set outside the server check, so the
        // client records it too.
        player.method_7357().method_62835(stack, 30);
        return class_1269.field_5812;
    }
}
