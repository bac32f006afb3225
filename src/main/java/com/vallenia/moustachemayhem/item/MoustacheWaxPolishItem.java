/*
 * Right-clicking on the server applies wax to the user's record from MoustacheManager. If that
 * record's state is ESCAPED, it refuses with a message. Otherwise it raises the record's
 * next-escape counter to at least 12000 ticks, spawns particles and a sound, and confirms in chat.
 * It then uses one item unless the player is in creative mode and starts a 2-second cooldown.
 */
package com.vallenia.moustachemayhem.item;

import com.vallenia.moustachemayhem.player.MoustacheManager;
import com.vallenia.moustachemayhem.player.MoustacheState;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class MoustacheWaxPolishItem extends class_1792 {
    public MoustacheWaxPolishItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltipAppender, class_1836 flag) {
        super.method_67187(stack, context, display, tooltipAppender, flag);
        tooltipAppender.accept(class_2561.method_43470("§6§lGROOMING POMADE: WAX POLISH"));
        tooltipAppender.accept(class_2561.method_43470("§e✦ Secure Hold: §aPrevents moustache escapes for 10 minutes!"));
        tooltipAppender.accept(class_2561.method_43470("§d✦ Dapper Shine: §7Fills facial hair with royal wax & sparkles"));
        tooltipAppender.accept(class_2561.method_43470("§7[Right-Click] to apply to your facial hair."));
        tooltipAppender.accept(class_2561.method_43470("§8Max Stack: 16"));
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!level.method_8608() && player instanceof class_3222 serverPlayer && level instanceof class_3218 serverLevel) {
            // The record is keyed by the player's UUID, so a player without one gets a fresh
            // record here before the state check.
            PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(player.method_5667());

            // Cannot use if they are escaped. Must catch first.
            if (data.getState() == MoustacheState.ESCAPED) {
                player.method_7353(class_2561.method_43470("§c[Wax Polish] §7Your moustache has already run away! Catch it first!"), true);
                // Returns FAIL before touching the timer, the stack or the cooldown, so an escaped
                // player keeps the item and can try again at once.
                return class_1269.field_5814;
            }

            int tenMinutesTicks = 10 * 60 * 20; // 10 minutes (12000 ticks)
            // Max keeps a longer remaining time: 15000 stays 15000, while 3000 becomes 12000, so
            // repeated use never pushes the counter past 12000 through this item.
            data.setNextEscapeTicks(Math.max(data.getNextEscapeTicks(), tenMinutesTicks));

            // Visual pomade beautification sparkles
            double x = player.method_23317();
            // Effects are centred at eye height rather than at the feet.
            double y = player.method_23320();
            double z = player.method_23321();
            serverLevel.method_65096(class_2398.field_29642, x, y, z, 20, 0.3, 0.2, 0.3, 0.05);
            serverLevel.method_65096(class_2398.field_11211, x, y, z, 10, 0.3, 0.2, 0.3, 0.02);
            level.method_43128(null, x, y, z, class_3417.field_29543, class_3419.field_15248, 1.2f, 1.3f);

            player.method_7353(class_2561.method_43470("§6§l[MOUSTACHE WAX] §aYour moustache is styled to perfection! It will NOT escape for 10 minutes!"), false);
            
            // Players with the creative instant-build ability keep the stack; everyone else loses
            // one item.
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }
            // The 40-tick cooldown is set only on this server path after a successful application,
            // never on the escaped refusal.
            player.method_7357().method_62835(stack, 40); // 2s cooldown
        }
        // SUCCESS is returned on both sides, including the client and any case where the server
        // branch did nothing.
        return class_1269.field_5812;
    }
}
