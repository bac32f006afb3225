/*
 * Per-frame render state for the evolved boss, extending class_10042 with attack, walk, age,
 * spawn-pose and dance fields. Its defaults describe an idle, fully spawned boss that is neither
 * attacking nor dancing.
 */
package com.vallenia.moustachemayhem.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;

@Environment(EnvType.CLIENT)
public class EvolvedBossRenderState extends class_10042 {
    public float attackProgress = 0.0F;
    public boolean isAttacking = false;
    public float walkAnimationPos = 0.0F;
    public float walkAnimationSpeed = 0.0F;
    public float ageInTicks = 0.0F;
    
    // Spawn posing state
    public float spawnProgress = 1.0F; // 0.0 to 1.0 progress (1.0 means fully active/spawned)
    public boolean isMoustacheThrown = false;
    
    // Dancing state
    public boolean isGarbaDancing = false;
    public float garbaProgress = 0.0F;     // 0.0 to 1.0 dance progress
}
