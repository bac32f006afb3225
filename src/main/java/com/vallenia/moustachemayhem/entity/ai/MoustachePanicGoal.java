/*
 * Makes a moustache at madness level 3 or above panic when its living owner comes within 2.5
 * blocks. On start it sets the entity's panicking flag. It then either teleports, at level 8 or
 * above on a 45% roll, or runs at speed 1.7 to a random spot chosen with the owner's position as
 * reference. When not teleporting, it may hop and emits sound and particles. The goal lasts up to
 * 35 ticks, with random hops along the way, and method_6270 clears the flag again.
 */
package com.vallenia.moustachemayhem.entity.ai;

import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.sound.ModSounds;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_5532;

public class MoustachePanicGoal extends class_1352 {
    private final MoustacheEntity moustache;
    private int panicTicks = 0;
    private class_243 panicTarget;

    public MoustachePanicGoal(MoustacheEntity moustache) {
        this.moustache = moustache;
        // Unlike the other moustache goals, this one claims two control flags.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        class_1657 owner = moustache.getOwnerPlayer();
        if (owner == null || !owner.method_5805()) return false;
        if (moustache.getMadnessLevel() < 3) return false;

        double distSq = moustache.method_5858(owner);
        // Panic if player is closer than 2.5 blocks
        return distSq < 6.25;
    }

    @Override
    public void method_6269() {
        this.panicTicks = 35; // 1.75 seconds of panic
        this.moustache.setPanicking(true);

        // Level 8+ may teleport instead of running away
        if (moustache.getMadnessLevel() >= 8 && moustache.method_59922().method_43057() < 0.45f) {
            moustache.tryTeleport();
            // The return skips pathing. If navigation then reports it is done, method_6266 returns
            // false and the panic ends at once.
            return;
        }

        class_1657 owner = moustache.getOwnerPlayer();
        // With no owner, the moustache's own position is used as the reference.
        class_243 curPos = owner != null ? owner.method_73189() : moustache.method_73189();
        class_243 escapePos = class_5532.method_31511(moustache, 14, 5, curPos);

        if (escapePos != null) {
            this.panicTarget = escapePos;
            moustache.method_5942().method_6337(escapePos.field_1352, escapePos.field_1351, escapePos.field_1350, 1.7); // faster run speed
        }

        // Small hop when starting to panic
        if (moustache.method_24828()) {
            // Adds 0.35 to the current vertical velocity rather than replacing it.
            moustache.method_18799(moustache.method_18798().method_1031(0.0, 0.35, 0.0));
        }

        // Panic audio and particles on the server
        if (!moustache.method_73183().method_8608()) {
            moustache.method_73183().method_43128(null, moustache.method_23317(), moustache.method_23318(), moustache.method_23321(),
                    ModSounds.MOUSTACHE_PANIC, class_3419.field_15254, 1.0f,
                    1.0f + (moustache.method_59922().method_43057() * 0.4f - 0.2f));
            // Eight particles spawn 0.3 above the feet, with a spread of 0.2 on each axis.
            if (moustache.method_73183() instanceof class_3218 serverLevel) {
                serverLevel.method_65096(class_2398.field_11202, moustache.method_23317(),
                        moustache.method_23318() + 0.3, moustache.method_23321(), 8, 0.2, 0.2, 0.2, 0.1);
            }
        }
    }

    @Override
    public boolean method_6266() {
        // The goal ends after 35 ticks, or earlier once navigation is done.
        return panicTicks > 0 && !moustache.method_5942().method_6357();
    }

    @Override
    public void method_6268() {
        panicTicks--;
        
        // Act erratically while panicking
        if (moustache.method_59922().method_43048(5) == 0 && moustache.method_24828()) {
            class_243 jump = moustache.method_18798();
            moustache.method_18799(jump.method_1031(0.0, 0.25, 0.0));
        }
    }

    @Override
    public void method_6270() {
        this.panicTicks = 0;
        this.moustache.setPanicking(false);
    }
}
