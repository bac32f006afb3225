/*
 * Hides a moustache at madness level 3 or above from an owner who is 6 to 20 blocks away.
 * method_6264 tries up to ten random block spots near the moustache on its own level and keeps the
 * first one where a ray from the owner's eye position is stopped by a block. method_6269 paths
 * there and sets a 100-tick timer, which method_6268 counts down. method_6266 ends the goal when
 * the timer runs out or the owner comes within 4 blocks, and method_6270 resets the state with a
 * cooldown.
 */
package com.vallenia.moustachemayhem.entity.ai;

import com.vallenia.moustachemayhem.entity.MoustacheEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class MoustacheHideGoal extends class_1352 {
    private final MoustacheEntity moustache;
    private class_243 hidePos;
    private int hideCooldown = 0;
    private int hiddenTimer = 0;

    public MoustacheHideGoal(MoustacheEntity moustache) {
        this.moustache = moustache;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (moustache.getMadnessLevel() < 3) return false;
        // The cooldown counts down once per call to this check. After a failed search, the next 60
        // calls return false without searching.
        if (hideCooldown > 0) {
            hideCooldown--;
            return false;
        }

        class_1657 owner = moustache.getOwnerPlayer();
        if (owner == null || !owner.method_5805()) return false;

        // Only hide if player is relatively close
        double distSq = moustache.method_5858(owner);
        // The limits are squared: 36 is 6 squared and 400 is 20 squared.
        if (distSq < 36.0 || distSq > 400.0) return false; // within 6 to 20 blocks

        // Look for a spot within 5 blocks where the owner's line of sight is blocked
        class_2338 mPos = moustache.method_24515();
        for (int i = 0; i < 10; i++) {
            // nextInt(11) gives 0..10, so each offset falls in -5..5.
            int dx = moustache.method_59922().method_43048(11) - 5;
            int dz = moustache.method_59922().method_43048(11) - 5;
            class_2338 checkPos = mPos.method_10069(dx, 0, dz);
            class_243 checkVec = class_243.method_24955(checkPos);

            // The ray ends 0.2 above checkVec, so a block in the way between the owner's eyes and
            // the spot counts as cover.
            class_3965 hit = moustache.method_73183().method_17742(new class_3959(owner.method_33571(), checkVec.method_1031(0.0, 0.2, 0.0),
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348, moustache));
            if (hit.method_17783() == class_239.class_240.field_1332) {
                this.hidePos = checkVec;
                return true;
            }
        }

        // All ten tries had a clear line of sight, so searching pauses for 60 checks.
        this.hideCooldown = 60;
        return false;
    }

    @Override
    public void method_6269() {
        if (hidePos != null) {
            moustache.method_5942().method_6337(hidePos.field_1352, hidePos.field_1351, hidePos.field_1350, 1.25);
            // The timer starts when pathing begins, not when the spot is reached.
            this.hiddenTimer = 100; // hide for 5 seconds
        }
    }

    @Override
    public boolean method_6266() {
        class_1657 owner = moustache.getOwnerPlayer();
        // If player is extremely close, unhide
        if (owner != null && moustache.method_5858(owner) < 16.0) return false;
        return hiddenTimer > 0;
    }

    @Override
    public void method_6268() {
        if (hiddenTimer > 0) hiddenTimer--;
    }

    @Override
    public void method_6270() {
        // After a completed hide the cooldown is 120 checks, twice the 60 used after a failed
        // search.
        this.hideCooldown = 120;
        this.hidePos = null;
        this.hiddenTimer = 0;
    }
}
