/*
 * Draws the boss with EvolvedMoustacheBossModel. It bakes the model from LAYER_LOCATION and copies
 * per-frame entity data into an EvolvedBossRenderState, which the model's method_2819 reads to
 * pose parts. It then scales the result by 1.25 and always returns the same texture.
 */
package com.vallenia.moustachemayhem.client;

import com.vallenia.moustachemayhem.MoustacheMayhem;
import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public class EvolvedMoustacheBossRenderer extends class_927<EvolvedMoustacheBossEntity, EvolvedBossRenderState, EvolvedMoustacheBossModel> {
    private static final class_2960 TEXTURE = class_2960.method_60655(MoustacheMayhem.MOD_ID, "textures/entity/evolved_moustache_boss.png");

    public EvolvedMoustacheBossRenderer(class_5617.class_5618 context) {
        // The last argument, 0.8, is the shadow radius.
        super(context, new EvolvedMoustacheBossModel(context.method_32167(EvolvedMoustacheBossModel.LAYER_LOCATION)), 0.8F);
    }

    @Override
    protected void method_4042(EvolvedBossRenderState state, class_4587 poseStack) {
        super.method_4042(state, poseStack);
        // Applied after the base scaling, so it compounds with it and enlarges the model 25% on
        // every axis.
        poseStack.method_22905(1.25F, 1.25F, 1.25F);
    }

    @Override
    public EvolvedBossRenderState method_55269() {
        return new EvolvedBossRenderState();
    }

    @Override
    public void method_62355(EvolvedMoustacheBossEntity entity, EvolvedBossRenderState state, float partialTicks) {
        // The base fields are filled first, then this boss's own values are added, all sampled at
        // partialTicks.
        super.method_62355(entity, state, partialTicks);
        state.isAttacking = entity.isAttacking();
        state.attackProgress = entity.getAttackProgress(partialTicks);
        state.walkAnimationPos = entity.field_42108.method_48572(partialTicks);
        state.walkAnimationSpeed = entity.field_42108.method_48570(partialTicks);
        // Adding partialTicks keeps the animation smooth between ticks. For example, age 100 with
        // partialTicks 0.25 gives 100.25.
        state.ageInTicks = entity.field_6012 + partialTicks;
        state.spawnProgress = entity.getSpawnProgress(partialTicks);
        state.isMoustacheThrown = entity.isMoustacheThrown();
        state.isGarbaDancing = entity.isGarbaDancing();
        state.garbaProgress = entity.getGarbaProgress(partialTicks);
    }

    @Override
    public class_2960 method_3885(EvolvedBossRenderState state) {
        return TEXTURE;
    }
}
