package com.vallenia.moustachemayhem.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;

/**
 * MoustacheRenderState (Custom RenderState)
 * Collects entity state for the render pass, storing variables 
 * like style, madness, and ageInTicks so they remain easily accessible.
 */
@Environment(EnvType.CLIENT)
public class MoustacheRenderState extends class_10042 {

    /**
     * Filled by MoustacheRenderer each frame; the defaults here apply before the first fill.
     */
    public boolean isFake       = false;
    public boolean isPanicking  = false;
    public int     madnessLevel = 0;
    public float   ageInTicks   = 0f;
    /**
     * Compared by exact string match in the renderer but case-insensitively in the model.
     */
    public String  style        = "NATURAL";
}
