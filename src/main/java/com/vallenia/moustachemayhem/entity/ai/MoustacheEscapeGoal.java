/*
 * Moves a moustache away when its owner is alive and within 8 blocks. method_6264 asks class_5532
 * for a random spot up to 12 blocks across and 4 up or down, with the owner's position as
 * reference, and keeps it only if that spot is no closer to the owner than the moustache is now.
 * method_6269 then paths to the stored spot. method_6266 keeps the goal going while navigation is
 * still busy and the spot is not yet reached.
 */
package com.vallenia.moustachemayhem.entity.ai;

import com.vallenia.moustachemayhem.entity.MoustacheEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_5532;

public class MoustacheEscapeGoal extends class_1352 {
    private final MoustacheEntity moustache;
    private final double speedModifier;
    private class_243 fleeTarget;

    public MoustacheEscapeGoal(MoustacheEntity moustache, double speedModifier) {
        this.moustache = moustache;
        this.speedModifier = speedModifier;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        class_1657 owner = moustache.getOwnerPlayer();
        if (owner == null || !owner.method_5805()) return false;

        // This is a squared distance, so 64.0 below means 8 blocks.
        double distSq = moustache.method_5858(owner);
        // Only escape if player is within 8 blocks
        if (distSq > 64.0) return false;

        // Find a flee spot
        class_243 escapePos = class_5532.method_31511(moustache, 12, 4, owner.method_73189());
        if (escapePos == null) return false;

        // The flee spot must not be closer to the player than the moustache is now
        double distToEscapeSq = owner.method_5649(escapePos.field_1352, escapePos.field_1351, escapePos.field_1350);
        // Both sides are squared distances to the owner. Example: the moustache is 5 blocks off
        // (25) and a spot lies 4 blocks from the owner (16), so the spot is rejected.
        if (distToEscapeSq < distSq) return false;

        // method_6266 and method_6269 read fleeTarget without a null check, so they rely on this
        // assignment having run first.
        this.fleeTarget = escapePos;
        return true;
    }

    @Override
    public boolean method_6266() {
        // 1.5 is a squared distance, so the goal stops within about 1.22 blocks of the target.
        return !moustache.method_5942().method_6357() && 
               moustache.method_5649(fleeTarget.field_1352, fleeTarget.field_1351, fleeTarget.field_1350) > 1.5;
    }

    @Override
    public void method_6269() {
        class_1657 owner = moustache.getOwnerPlayer();
        double moveSpeed = speedModifier;

        // Level 4+ gets an acceleration when the player is within 3 blocks
        if (moustache.getMadnessLevel() >= 4 && owner != null && moustache.method_5858(owner) < 9.0) {
            moveSpeed *= 1.20;
        }

        moustache.method_5942().method_6337(fleeTarget.field_1352, fleeTarget.field_1351, fleeTarget.field_1350, moveSpeed);
    }
}
