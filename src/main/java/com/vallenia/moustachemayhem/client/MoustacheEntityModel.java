/*
 * Builds and animates a small moustache creature: getTexturedModelData declares four alternative
 * body meshes and two legs under fixed names, the constructor fetches those parts by the same
 * names, and method_2819 updates them each frame from a MoustacheRenderState. Each frame the legs
 * swing only while field_53451 is above 0.02, one body is flagged from the style and fake values,
 * and all four bodies get the shaking or floating values chosen by isPanicking.
 */
package com.vallenia.moustachemayhem.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * MoustacheEntityModel
 * 3D model for the moustache entity.
 * Supports 4 style-specific body meshes (Natural, Gentleman, Golden, Magical)
 * plus 2 legs, with panicking and idle animations.
 */
@Environment(EnvType.CLIENT)
public class MoustacheEntityModel extends class_583<MoustacheRenderState> {

    // 4 distinct shape groups for style-specific geometries
    private final class_630 bodyNatural;
    private final class_630 bodyGentleman;
    private final class_630 bodyGolden;
    private final class_630 bodyMagical;
    
    private final class_630 leftLeg;
    private final class_630 rightLeg;

    /**
     * Each name passed here must match one declared in getTexturedModelData, so renaming a part in
     * one place alone breaks the lookup.
     */
    public MoustacheEntityModel(class_630 root) {
        super(root);
        this.bodyNatural   = root.method_32086("bodyNatural");
        this.bodyGentleman = root.method_32086("bodyGentleman");
        this.bodyGolden    = root.method_32086("bodyGolden");
        this.bodyMagical   = root.method_32086("bodyMagical");
        
        this.leftLeg       = root.method_32086("leftLeg");
        this.rightLeg      = root.method_32086("rightLeg");
    }

    /**
     * All four bodies use offset (0, 0) for the bar, (0, 4) for negative-x tip pieces and (6, 4)
     * for positive-x ones, differing only in box sizes and positions.
     */
    public static class_5607 getTexturedModelData() {
        class_5609 data  = new class_5609();
        class_5610 root = data.method_32111();

        // ============================================================
        // BODY MESHES: Four distinct style-specific boxes.
        // All 4 pivot at y=23.0
        // ============================================================

        // 1. Natural (8-pixel wide body with short tips)
        root.method_32117("bodyNatural", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-4.0f, -3.0f, -1.0f, 8.0f, 2.0f, 2.0f)
                .method_32101(0, 4).method_32097(-5.0f, -4.0f, -0.9f, 1.0f, 2.0f, 1.8f)
                .method_32101(6, 4).method_32097(4.0f, -4.0f, -0.9f, 1.0f, 2.0f, 1.8f),
                class_5603.method_32090(0f, 23.0f, 0f));

        // 2. Gentleman (7-pixel wide slim body with upward curled tips)
        root.method_32117("bodyGentleman", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-3.5f, -2.5f, -1.0f, 7.0f, 1.8f, 2.0f)
                .method_32101(0, 4).method_32097(-4.8f, -3.2f, -0.9f, 1.3f, 1.8f, 1.8f) 
                .method_32101(0, 4).method_32097(-5.8f, -4.5f, -0.9f, 1.0f, 2.0f, 1.8f)
                .method_32101(6, 4).method_32097(3.5f, -3.2f, -0.9f, 1.3f, 1.8f, 1.8f) 
                .method_32101(6, 4).method_32097(4.8f, -4.5f, -0.9f, 1.0f, 2.0f, 1.8f),
                class_5603.method_32090(0f, 23.0f, 0f));

        // 3. Golden (9-pixel wide, thicker body and tips)
        root.method_32117("bodyGolden", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-4.5f, -3.5f, -1.2f, 9.0f, 2.5f, 2.4f)
                .method_32101(0, 4).method_32097(-6.0f, -4.2f, -1.1f, 1.5f, 3.0f, 2.2f) 
                .method_32101(6, 4).method_32097(4.5f, -4.2f, -1.1f, 1.5f, 3.0f, 2.2f), 
                class_5603.method_32090(0f, 23.0f, 0f));

        // 4. Magical (7.6-pixel wide body with longer downward tips)
        root.method_32117("bodyMagical", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-3.8f, -2.8f, -1.0f, 7.6f, 2.0f, 2.0f)
                .method_32101(0, 4).method_32097(-5.2f, -2.2f, -0.9f, 1.4f, 2.6f, 1.8f)
                .method_32101(6, 4).method_32097(3.8f, -2.2f, -0.9f, 1.4f, 2.6f, 1.8f),
                class_5603.method_32090(0f, 23.0f, 0f));

        // Two legs
        root.method_32117("leftLeg", class_5606.method_32108()
                .method_32101(0, 8).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 2.0f, 1.0f),
                class_5603.method_32090(-1.5f, 22.0f, 0f));

        // Mirrors the left leg, with the pivot at x 1.5 instead of -1.5 and offset (4, 8) instead
        // of (0, 8).
        root.method_32117("rightLeg", class_5606.method_32108()
                .method_32101(4, 8).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 2.0f, 1.0f),
                class_5603.method_32090(1.5f, 22.0f, 0f));

        return class_5607.method_32110(data, 32, 16);
    }

    @Override
    public void method_2819(MoustacheRenderState state) {
        super.method_2819(state);

        // ---- Leg kicking while moving ----
        if (state.field_53451 > 0.02f) {
            // Panicking speeds up the swing: with field_53450 at 10 the argument is 18 when
            // panicking and 12 otherwise, and the result is scaled by 1.3 times field_53451.
            float speedMult = state.isPanicking ? 1.8f : 1.2f;
            leftLeg.field_3654  = class_3532.method_15362(state.field_53450 * speedMult) * 1.3f * state.field_53451;
            // Takes the left leg's argument plus π, so the two legs never share a phase.
            rightLeg.field_3654 = class_3532.method_15362(state.field_53450 * speedMult + (float) Math.PI) * 1.3f * state.field_53451;
        } else {
            // At or below the 0.02 threshold both legs are reset to 0 rather than left at their
            // last value.
            leftLeg.field_3654 = 0f;
            rightLeg.field_3654 = 0f;
        }

        // ---- Resolve style from string property ----
        String style = (state.style != null) ? state.style : "NATURAL";
        // Matching ignores letter case, and a fake entity forces these three flags false whatever
        // its style.
        boolean isGentleman = !state.isFake && "GENTLEMAN".equalsIgnoreCase(style);
        boolean isGolden    = !state.isFake && "GOLDEN".equalsIgnoreCase(style);
        boolean isMagical   = !state.isFake && "MAGICAL".equalsIgnoreCase(style);
        // Exactly one of the four flags ends up true: fake entities and any unknown style name
        // such as "NONE" fall back to Natural.
        boolean isNatural   = state.isFake || (!isGentleman && !isGolden && !isMagical);

        bodyNatural.field_3665   = isNatural;
        bodyGentleman.field_3665 = isGentleman;
        bodyGolden.field_3665    = isGolden;
        bodyMagical.field_3665   = isMagical;

        // ---- Apply hovering and shaking ----
        for (class_630 part : new class_630[]{bodyNatural, bodyGentleman, bodyGolden, bodyMagical}) {
            if (state.isPanicking) {
                // Fast shaking while panicking
                part.field_3674 = class_3532.method_15374(state.ageInTicks * 1.4f) * 0.25f;
                part.field_3675 = class_3532.method_15362(state.ageInTicks * 1.1f) * 0.15f;
                // The 23.0 base equals the pivot given to every body in getTexturedModelData, so
                // both branches set an offset from that rest value.
                part.field_3656 = 23.0f + class_3532.method_15379(class_3532.method_15374(state.ageInTicks * 0.8f)) * -1.5f;
            } else {
                // Gentle floating idle
                part.field_3674 = 0f;
                part.field_3675 = 0f;
                // Idle bobbing uses rate 0.12 and amplitude 0.3 against panic rates of 0.8 to 1.4;
                // at ageInTicks 40.5 the argument is 4.86.
                part.field_3656 = 23.0f + class_3532.method_15374(state.ageInTicks * 0.12f) * 0.3f;
            }
        }
    }
}
