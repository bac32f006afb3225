/*
 * A shears-style tool with three behaviours. After the superclass handles a hit, method_7873 does
 * nothing where method_8608 is true. Otherwise it plays a sound and particles at the target's
 * mid-height and removes the target outright if it is a MoustacheEntity with isFake() true. It
 * then deals 9 damage to each class_1628, class_1614 or fake MoustacheEntity in a box around the
 * target. method_7884 breaks a class_2246.field_10343 block with drops and charges one durability
 * point, and defers to the superclass for any other block.
 */
package com.vallenia.moustachemayhem.item;

import com.vallenia.moustachemayhem.entity.MoustacheEntity;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1614;
import net.minecraft.class_1628;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class GiantScissorsItem extends class_1792 {

    public GiantScissorsItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltipAppender, class_1836 flag) {
        super.method_67187(stack, context, display, tooltipAppender, flag);
        tooltipAppender.accept(class_2561.method_43470("§6§lBARBER ARSENAL: HEAVY SHEARS"));
        tooltipAppender.accept(class_2561.method_43470("§a✦ Wide Snip: §7Sweeps spiders, silverfish & clones in 3.5m"));
        tooltipAppender.accept(class_2561.method_43470("§e✦ Clean Cut: §7Instantly destroys decoy clones"));
        tooltipAppender.accept(class_2561.method_43470("§b✦ Cobweb Trimmer: §7Right-click cuts webs instantly"));
        tooltipAppender.accept(class_2561.method_43470("§8Durability: 250 uses"));
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        super.method_7873(stack, target, attacker);
        class_1937 level = attacker.method_73183();

        if (level.method_8608()) return;

        // The cast relies on each level where method_8608 is false being a class_3218.
        class_3218 serverLevel = (class_3218) level;
        double x = target.method_23317();
        // Mid-height is method_23318 plus half of method_17682; a base at 64.0 and a height of 2.0
        // put effects at 65.0.
        double y = target.method_23318() + (target.method_17682() / 2.0);
        double z = target.method_23321();

        // 1. Core Hit effects (Shearing sound + particle burst)
        level.method_43128(null, x, y, z, class_3417.field_59992, class_3419.field_15248, 1.6f, 1.2f);
        serverLevel.method_65096(class_2398.field_11227, x, y, z, 3, 0.3, 0.3, 0.3, 0.0);

        // 2. Decoy Clone Slicing Hit! (Instantly destroys target if it's a fake)
        if (target instanceof MoustacheEntity moustache && moustache.isFake()) {
            serverLevel.method_65096(class_2398.field_11203, x, y, z, 15, 0.2, 0.2, 0.2, 0.05);
            // Removal does not end the method: the sweep below still runs, and its filter excludes
            // the target, so the removed clone is not hit twice.
            moustache.method_31472();

            if (attacker instanceof class_1657 p) {
                p.method_7353(class_2561.method_43470("§e[Giant Scissors] §7*Snip!* Fake decoy sliced!"), true);
            }
        }

        // 3. Wide Snip Area Sweep! (Sweep spiders, silverfish and fake moustache clones)
        class_238 sweepBox = target.method_5829().method_1009(3.5, 1.5, 3.5);
        // The box is the target's own box, grown with arguments 3.5, 1.5 and 3.5. The filter drops
        // the attacker and the target and keeps only the three listed kinds, so other mobs near
        // the hit are untouched.
        List<class_1309> minions = level.method_8390(
                class_1309.class,
                sweepBox,
                e -> e != attacker && e != target && (
                        e instanceof class_1628 ||
                        e instanceof class_1614 ||
                        (e instanceof MoustacheEntity m && m.isFake())
                )
        );

        for (class_1309 minion : minions) {
            // The damage source depends on who swung: method_48802(player) for a class_1657
            // attacker, method_48830() otherwise. The amount is 9.0 either way.
            if (attacker instanceof class_1657 player) {
                minion.method_64419(level.method_48963().method_48802(player), 9.0f);
            } else {
                minion.method_64419(level.method_48963().method_48830(), 9.0f);
            }
            // One particle per swept entity, placed 0.3 above its method_23318 value.
            serverLevel.method_65096(class_2398.field_11227,
                    minion.method_23317(), minion.method_23318() + 0.3, minion.method_23321(),
                    1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = level.method_8320(pos);

        // Right-clicking a cobweb with heavy shears to cut it instantly
        if (state.method_27852(class_2246.field_10343)) {
            // Break the web and drop its loot
            level.method_8651(pos, true, context.method_8036());
            level.method_8396(null, pos, class_3417.field_59992, class_3419.field_15245, 1.2f, 1.4f);

            // Damage tool
            if (context.method_8036() != null) {
                // Durability is charged only when method_8036 is non-null, because that value is
                // passed as the holder. The web is still broken and field_5812 is returned either
                // way.
                context.method_8041().method_71012(1, context.method_8036(), context.method_20287());
            }
            return class_1269.field_5812;
        }

        // Any block other than the web falls through to the superclass result unchanged.
        return super.method_7884(context);
    }
}
