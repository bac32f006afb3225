/*
 * Draws the moustache entity: method_55269 supplies a fresh MoustacheRenderState, method_62355
 * copies the entity's fake flag, method_52546 result, madness level, style and a fractional age
 * into it, and method_3885 picks one of five textures from that state. The model built from
 * LAYER_LOCATION then reads the same state to choose its mesh and motion.
 */
package com.vallenia.moustachemayhem.client;

import com.vallenia.moustachemayhem.MoustacheMayhem;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * MoustacheRenderer
 * Renders the moustache entity in the world.
 * Swaps textures based on style and fills the render state used for animations.
 */
@Environment(EnvType.CLIENT)
public class MoustacheRenderer extends class_927<MoustacheEntity, MoustacheRenderState, MoustacheEntityModel> {

    public static final class_5601 LAYER_LOCATION =
            new class_5601(class_2960.method_60655(MoustacheMayhem.MOD_ID, "moustache"), "main");

    // ── Texture locations for dynamic style resolution ──
    private static final class_2960 TEXTURE_NATURAL =
            class_2960.method_60655(MoustacheMayhem.MOD_ID, "textures/entity/moustache.png");
    private static final class_2960 TEXTURE_GENTLEMAN =
            class_2960.method_60655(MoustacheMayhem.MOD_ID, "textures/entity/moustache_gentleman.png");
    private static final class_2960 TEXTURE_GOLDEN =
            class_2960.method_60655(MoustacheMayhem.MOD_ID, "textures/entity/moustache_golden.png");
    private static final class_2960 TEXTURE_MAGICAL =
            class_2960.method_60655(MoustacheMayhem.MOD_ID, "textures/entity/moustache_magical.png");
    private static final class_2960 TEXTURE_FAKE =
            class_2960.method_60655(MoustacheMayhem.MOD_ID, "textures/entity/moustache_fake.png");

    public MoustacheRenderer(class_5617.class_5618 ctx) {
        // The model's root comes from LAYER_LOCATION, so the parts named in MoustacheEntityModel
        // must exist under that layer.
        super(ctx, new MoustacheEntityModel(ctx.method_32167(LAYER_LOCATION)), 0.25f);
    }

    @Override
    public MoustacheRenderState method_55269() {
        return new MoustacheRenderState();
    }

    @Override
    public void method_62355(MoustacheEntity entity, MoustacheRenderState state, float partialTicks) {
        super.method_62355(entity, state, partialTicks);
        state.isFake       = entity.isFake();
        state.isPanicking  = entity.method_52546();
        state.madnessLevel = entity.getMadnessLevel();
        // Adds partialTicks to the whole-tick field_6012 so animation advances between ticks: 40
        // ticks with partialTicks 0.5 gives 40.5.
        state.ageInTicks   = entity.field_6012 + partialTicks;
        state.style        = entity.getStyle();
    }

    @Override
    public class_2960 method_3885(MoustacheRenderState state) {
        // A fake entity always gets the fake texture, checked before style, matching the model's
        // rule that fakes use the Natural mesh.
        if (state.isFake) return TEXTURE_FAKE;
        
        String style = state.style != null ? state.style : "NATURAL";
        // Matching here is exact, unlike the model's case-insensitive check; null and any other
        // name, including "NONE", give the Natural texture.
        return switch (style) {
            case "GENTLEMAN" -> TEXTURE_GENTLEMAN;
            case "GOLDEN"    -> TEXTURE_GOLDEN;
            case "MAGICAL"   -> TEXTURE_MAGICAL;
            default          -> TEXTURE_NATURAL;
        };
    }
}
