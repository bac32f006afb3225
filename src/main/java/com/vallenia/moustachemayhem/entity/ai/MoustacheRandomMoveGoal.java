/*
 * Lets a moustache wander when its navigation is idle. Each start check then has a 1-in-20 chance
 * to pick a random spot up to 8 blocks across and 3 up or down. method_6269 paths to that spot at
 * speed 1.1, and method_6266 keeps the goal running until navigation is done.
 */
package com.vallenia.moustachemayhem.entity.ai;

import com.vallenia.moustachemayhem.entity.MoustacheEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_243;
import net.minecraft.class_5532;

public class MoustacheRandomMoveGoal extends class_1352 {
    private final MoustacheEntity moustache;
    private class_243 wanderTarget;

    public MoustacheRandomMoveGoal(MoustacheEntity moustache) {
        this.moustache = moustache;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        // Requiring idle navigation means wandering never replaces a path that is already running.
        if (!moustache.method_5942().method_6357()) return false;
        if (moustache.method_59922().method_43048(20) != 0) return false; // 5% chance per tick to wander

        // If no spot is found this call fails, and wandering is retried on a later call.
        class_243 pos = class_5532.method_31510(moustache, 8, 3);
        if (pos == null) return false;

        this.wanderTarget = pos;
        return true;
    }

    @Override
    public boolean method_6266() {
        return !moustache.method_5942().method_6357();
    }

    @Override
    public void method_6269() {
        if (wanderTarget != null) {
            moustache.method_5942().method_6337(wanderTarget.field_1352, wanderTarget.field_1351, wanderTarget.field_1350, 1.1);
        }
    }
}
