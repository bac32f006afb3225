/*
 * An item with two effects that share one rendering path: method_7847 passes use on a living
 * target straight to the static applyFakeMoustache, which on a class_3218 level renames the target
 * according to its class and adds the "HasFakeMoustache" tag. It then spawns particles and sounds,
 * messages the player, consumes one item unless field_7477 is set, and starts a 15-tick cooldown.
 * method_7836, used without a target, scans a 10-block box for live MoustacheEntity instances
 * whose isFake() is false and applies a class_1293 effect to each. It consumes an item and sets a
 * 60-tick cooldown only if at least one is found.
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
import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class FakeMoustacheItem extends class_1792 {

    public FakeMoustacheItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltipAppender, class_1836 flag) {
        super.method_67187(stack, context, display, tooltipAppender, flag);
        // The § prefixes are legacy text formatting codes; these lines are appended after whatever
        // the superclass call added, in this fixed order.
        tooltipAppender.accept(class_2561.method_43470("§d§lPRANK GADGET: FAKE MOUSTACHE"));
        tooltipAppender.accept(class_2561.method_43470("§e✦ Mob Prank: §7Right-click on any mob to slap a moustache on it!"));
        tooltipAppender.accept(class_2561.method_43470("§a✦ Dapper Names: §7Renames mobs to dapper gentlemen!"));
        tooltipAppender.accept(class_2561.method_43470("§7(Works on Creepers, Zombies, Cows, Villagers, and more!)"));
        tooltipAppender.accept(class_2561.method_43470("§8Max Stack: 16"));
    }

    public static class_1269 applyFakeMoustache(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand) {
        class_1937 level = player.method_73183();
        
        // Prevent stacking fake moustaches using simple entity tags (sneaking bypasses this)
        if (target.method_5752().contains("HasFakeMoustache") && !player.method_18276()) {
            // The tag check comes before the side check, so a tagged target and a non-sneaking
            // player give field_5811 on both sides. When the check is bypassed, the target is
            // renamed again from its current name, so a fallback name "Dapper Pig 🥸" becomes
            // "Dapper Dapper Pig 🥸 🥸".
            return class_1269.field_5811;
        }

        // On this side nothing about the target changes; all effects happen in the class_3218
        // branch below.
        if (level.method_8608()) {
            return class_1269.field_5812;
        }

        if (level instanceof class_3218 serverLevel) {
            double x = target.method_23317();
            double y = target.method_23320();
            double z = target.method_23321();
            // Read before the rename so the fallback name and the chat message both use the old
            // display name.
            String currentName = target.method_5477().getString();

            // Dynamic, thematic dapper names mapped to base mob types!
            String dapperName;
            // Tested in order with instanceof, so the first matching class decides the name; any
            // other target keeps its old name inside "Dapper … 🥸".
            if (target instanceof class_1548) {
                dapperName = "Sir Explodes-a-Lot 🥸";
            } else if (target instanceof class_1642) {
                dapperName = "Gentleman Zombie 🥸";
            } else if (target instanceof class_1613) {
                dapperName = "Lord Skelly 🥸";
            } else if (target instanceof class_1646) {
                dapperName = "Professor Moustache 🥸";
            } else {
                dapperName = "Dapper " + currentName + " 🥸";
            }

            // Apply dynamic name
            target.method_5665(class_2561.method_43470(dapperName));
            target.method_5880(true);

            // Mark entity to prevent duplicate applications
            target.method_5780("HasFakeMoustache");

            // Lightweight particle flashes
            serverLevel.method_65096(class_2398.field_11201,
                    x, y, z, 8, 0.3, 0.3, 0.3, 0.05);
            serverLevel.method_65096(class_2398.field_11211,
                    x, y, z, 12, 0.3, 0.3, 0.3, 0.02);

            // Prank gadget-use sound effects
            level.method_43128(null, x, y, z, class_3417.field_15226,
                    class_3419.field_15248, 1.2f, 1.4f);
            level.method_43128(null, x, y, z, class_3417.field_14815,
                    class_3419.field_15248, 1.0f, 1.2f);

            player.method_7353(class_2561.method_43470(
                    "§d[Fake Moustache] §aYou gave " + currentName + " a dapper new moustache! (" + dapperName + ")"
            ), true);

            // Consumption is skipped when the player's method_31549().field_7477 flag is set; the
            // cooldown below is applied either way.
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }

            // Set gadget cooldown to 15 ticks for responsive pranking!
            player.method_7357().method_62835(stack, 15);
            return class_1269.field_5812;
        }

        // Reached only when the side check passes but the level is not a class_3218, so it reports
        // field_5812 without any effect.
        return class_1269.field_5812;
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand) {
        // Delegates entirely, so this hook and any direct caller of applyFakeMoustache share the
        // same tag check, naming and cost.
        return applyFakeMoustache(stack, player, target, hand);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        
        if (!level.method_8608() && level instanceof class_3218 serverLevel) {
            // Scan 10 blocks around to see if there's any running-away moustaches nearby to stun!
            double range = 10.0;
            class_238 box = player.method_5829().method_1014(range);
            // The filter keeps entities whose method_5805() is true and whose isFake() is false,
            // so decoy clones are never stunned by this path.
            List<MoustacheEntity> nearby = level.method_8390(
                    MoustacheEntity.class,
                    box,
                    m -> m.method_5805() && !m.isFake()
            );

            if (!nearby.isEmpty()) {
                for (MoustacheEntity m : nearby) {
                    // Apply a 5 second stun to runaway moustaches!
                    m.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                    serverLevel.method_65096(class_2398.field_11211,
                            m.method_23317(), m.method_23318() + 0.3, m.method_23321(), 8, 0.2, 0.2, 0.2, 0.05);
                }

                // High pitched confused sound
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14815, class_3419.field_15248, 1.2f, 1.3f);
                
                player.method_7353(class_2561.method_43470(
                        "§d[Fake Moustache] §eRunaway moustache is stunned in utter confusion! \"Wait, who is THAT on your face?!\""
                ), true);

                // Apply 3 seconds shared cooldown
                player.method_7357().method_62835(stack, 60);

                // Only one item is consumed per use, no matter how many entities were stunned;
                // three moustaches in range still cost one.
                if (!player.method_31549().field_7477) {
                    stack.method_7934(1);
                }
                return class_1269.field_5812;
            } else {
                // With no match the player gets only a hint: no cooldown, no consumption, and
                // field_5811 is returned.
                player.method_7353(class_2561.method_43470(
                        "§7[Fake Moustache] Slap it onto a mob, or use it when your moustache is running away!"
                ), true);
            }
        }
        // Also returned on the side where method_8608 is true, so that side never reports
        // field_5812 for this use.
        return class_1269.field_5811;
    }
}
