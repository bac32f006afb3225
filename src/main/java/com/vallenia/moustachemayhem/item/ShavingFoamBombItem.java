/*
 * Right-clicking throws a ShavingFoamBombEntity. A throw sound is requested at the player's feet,
 * and then the server builds the entity from a copy of the held stack, launches it along the
 * player's view and adds it to the world. After that, one item is used unless the player is in
 * creative mode. The 20-tick cooldown and the SUCCESS result apply on both client and server.
 */
package com.vallenia.moustachemayhem.item;

import com.vallenia.moustachemayhem.entity.ShavingFoamBombEntity;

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

public class ShavingFoamBombItem extends class_1792 {
    public ShavingFoamBombItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltipAppender, class_1836 flag) {
        super.method_67187(stack, context, display, tooltipAppender, flag);
        tooltipAppender.accept(class_2561.method_43470("§6§lBARBER ARSENAL: FOAM BOMB"));
        tooltipAppender.accept(class_2561.method_43470("§a✦ Slippery Foam Puddle: §7Causes mooches to trip & stumble"));
        tooltipAppender.accept(class_2561.method_43470("§d✦ Decoy Destroyer: §eInstantly pops any decoy clones on contact"));
        tooltipAppender.accept(class_2561.method_43470("§f✦ Soapy Bubbles: §7Spawns soapy white bubble particles"));
        tooltipAppender.accept(class_2561.method_43470("§8Max Stack: 16"));
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14910, class_3419.field_15248, 0.8f, 1.3f);
        
        if (!level.method_8608()) {
            // The copy is taken before the stack is shrunk, so the entity keeps its item even when
            // this was the last one in the stack.
            ShavingFoamBombEntity bomb = new ShavingFoamBombEntity(level, player, stack.method_7972());
            // Launched from the player's pitch and yaw with no added angle offset, at speed 1.2
            // and spread 1.0.
            bomb.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, 1.2f, 1.0f);
            level.method_8649(bomb);
            
            if (!player.method_31549().field_7477) {
                // Creative-mode players keep the stack; others lose one bomb per throw.
                stack.method_7934(1);
            }
        }
        // Set outside the server check, so the cooldown is recorded on the client too, even though
        // only the server spawns the bomb.
        player.method_7357().method_62835(stack, 20);
        return class_1269.field_5812;
    }
}
