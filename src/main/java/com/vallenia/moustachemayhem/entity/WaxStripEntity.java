/*
 * Makes a thrown wax strip that leaves a drip trail while flying and reacts to what it hits. On
 * the client, each tick adds one falling drip particle, while hit handling runs on the server
 * only. An entity hit pops a fake moustache, strongly slows a real one with chat and action-bar
 * feedback, or slows and lightly damages another living entity. A block hit plays a sound and a
 * few drips. Each of these paths ends by removing the strip.
 */
package com.vallenia.moustachemayhem.entity;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class WaxStripEntity extends class_3857 {

    public WaxStripEntity(class_1299<? extends class_3857> entityType, class_1937 level) {
        super(entityType, level);
    }

    public WaxStripEntity(class_1937 level, class_1309 shooter, class_1799 stack) {
        super(MoustacheEntityType.WAX_STRIP, shooter, level, stack);
    }

    @Override
    protected class_1792 method_16942() {
        // Returns a vanilla item constant, unlike the foam bomb, which uses a mod item.
        return class_1802.field_20414;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // One particle per tick at the strip's position, drifting down 0.05 blocks per tick with
        // no sideways motion; the server side spawns none.
        if (method_73183().method_8608()) {
            // Client-side drip trail while flying
            method_73183().method_8406(class_2398.field_20535, method_23317(), method_23318(), method_23321(), 0, -0.05, 0);
        }
    }

    @Override
    protected void method_7454(class_3966 result) {
        super.method_7454(result);
        // Server-only from here, while the parent handling above still runs on both sides.
        if (method_73183().method_8608()) return;

        class_1297 target = result.method_17782();
        class_1297 owner = method_24921();
        // Hitting its own shooter does nothing in this method, and the strip is not removed here.
        if (target == owner) return;

        // Moustaches are matched first; an entity that is neither a moustache nor living matches
        // no branch and leaves the strip in place here.
        if (target instanceof MoustacheEntity moustache) {
            if (moustache.isFake()) {
                // Pop the fake clone
                if (method_73183() instanceof class_3218 serverLevel) {
                    serverLevel.method_65096(class_2398.field_11203, moustache.method_23317(), moustache.method_23318() + 0.2, moustache.method_23321(), 15, 0.2, 0.2, 0.2, 0.05);
                    serverLevel.method_65096(class_2398.field_11246, moustache.method_23317(), moustache.method_23318() + 0.2, moustache.method_23321(), 10, 0.2, 0.2, 0.2, 0.05);
                }
                method_73183().method_43128(null, moustache.method_23317(), moustache.method_23318(), moustache.method_23321(), class_3417.field_15095, class_3419.field_15248, 1.0f, 1.4f);
                if (owner instanceof class_1657 player) {
                    player.method_7353(class_2561.method_43470("§e[Wax Strip] §7Decoy clone stuck and popped!"), true);
                }
                moustache.method_31472();
            } else {
                // Successful stick!
                // Apply Slowness III for 100 ticks (5 seconds)
                moustache.method_6092(new class_1293(class_1294.field_5909, 100, 2, false, false, true));

                // Particle arguments are position, count, spread on each axis and speed, so both
                // bursts stay within about 0.2 blocks of the moustache.
                if (method_73183() instanceof class_3218 serverLevel) {
                    serverLevel.method_65096(class_2398.field_20535, moustache.method_23317(), moustache.method_23318() + 0.3, moustache.method_23321(), 20, 0.2, 0.2, 0.2, 0.05);
                    serverLevel.method_65096(class_2398.field_29642, moustache.method_23317(), moustache.method_23318() + 0.3, moustache.method_23321(), 15, 0.2, 0.2, 0.2, 0.05);
                }
                method_73183().method_43128(null, moustache.method_23317(), moustache.method_23318(), moustache.method_23321(), class_3417.field_21071, class_3419.field_15248, 1.2f, 1.2f);
                method_73183().method_43128(null, moustache.method_23317(), moustache.method_23318(), moustache.method_23321(), class_3417.field_15115, class_3419.field_15248, 0.8f, 1.6f);

                // The quote goes to chat (false) and the summary to the action bar (true), so the
                // player sees both lines.
                if (owner instanceof class_1657 player) {
                    player.method_7353(class_2561.method_43470("§6[Moustache] §c\"OUCH! That sticky wax really hurts! I can barely move!\""), false);
                    player.method_7353(class_2561.method_43470("§6[Wax Strip] §aSTICKY HIT! Moustache speed reduced by 50% for 5s!"), true);
                }
            }
            // Removal is shared by both moustache branches, so one strip pops or sticks at most
            // one moustache.
            this.method_31472();
        } else if (target instanceof class_1309 living) {
            // Also hits other living entities: slowness and light damage
            living.method_6092(new class_1293(class_1294.field_5909, 80, 2, false, false, true));
            // The damage is attributed to the strip as the direct source and to the shooter as the
            // cause; 2.0 health is one heart.
            living.method_64419(method_48923().method_48811(this, owner), 2.0f);
            method_73183().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_21071, class_3419.field_15248, 1.0f, 1.2f);
            this.method_31472();
        }
    }

    @Override
    protected void method_24920(class_3965 result) {
        super.method_24920(result);
        // On the server a block hit gives only a sound and 8 drip particles within 0.1 blocks,
        // then removes the strip.
        if (!method_73183().method_8608()) {
            method_73183().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_21072, class_3419.field_15248, 0.8f, 1.2f);
            if (method_73183() instanceof class_3218 serverLevel) {
                serverLevel.method_65096(class_2398.field_20535, method_23317(), method_23318() + 0.1, method_23321(), 8, 0.1, 0.1, 0.1, 0.02);
            }
            this.method_31472();
        }
    }
}
