/*
 * Draws a moustache on player models as an extra layer: method_4199 resolves the player behind the
 * render state, asks ClientMoustacheStateTracker whether a moustache is attached and which style
 * is set, then picks a texture and passes the style to PlayerMoustacheModel before drawing it
 * aligned to the parent model's head. The constructor builds that model once from
 * PLAYER_MOUSTACHE_LAYER, and the one instance is reused for every draw.
 */
package com.vallenia.moustachemayhem.client;

import com.vallenia.moustachemayhem.MoustacheMayhem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_5599;
import net.minecraft.class_5601;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_922;

/**
 * PlayerMoustacheLayer
 * Adds the 3D moustache to player heads when the moustache is attached or a cosmetic style is set.
 */
@Environment(EnvType.CLIENT)
public class PlayerMoustacheLayer extends class_3887<class_10055, class_591> {

    public static final class_5601 PLAYER_MOUSTACHE_LAYER = new class_5601(class_2960.method_60655(MoustacheMayhem.MOD_ID, "player_moustache"), "main");

    private static final class_2960 TEXTURE_NATURAL = class_2960.method_60655(MoustacheMayhem.MOD_ID, "textures/entity/moustache.png");
    private static final class_2960 TEXTURE_GENTLEMAN = class_2960.method_60655(MoustacheMayhem.MOD_ID, "textures/entity/moustache_gentleman.png");
    private static final class_2960 TEXTURE_GOLDEN = class_2960.method_60655(MoustacheMayhem.MOD_ID, "textures/entity/moustache_golden.png");
    private static final class_2960 TEXTURE_MAGICAL = class_2960.method_60655(MoustacheMayhem.MOD_ID, "textures/entity/moustache_magical.png");
    private final PlayerMoustacheModel moustacheModel;

    public PlayerMoustacheLayer(class_3883<class_10055, class_591> renderer, class_5599 modelSet) {
        super(renderer);
        this.moustacheModel = new PlayerMoustacheModel(modelSet.method_32072(PLAYER_MOUSTACHE_LAYER));
    }

    @Override
    public void method_4199(class_4587 poseStack, class_11659 submitNodeCollector, int packedLight, class_10055 state, float yRot, float xRot) {
        if (state.field_53542 || state.field_53461) return;

        class_310 mc = class_310.method_1551();
        class_2960 activeTexture = TEXTURE_NATURAL;
        String activeStyle = "NATURAL";

        // Resolve the player to check status
        if (mc.field_1687 != null) {
            class_1297 entity = mc.field_1687.method_8469(state.field_53528);
            if (entity instanceof class_1657 player) {
                boolean attached = ClientMoustacheStateTracker.isMoustacheAttached(player.method_5667());
                String style = ClientMoustacheStateTracker.getMoustacheStyle(player.method_5667());

                // "NATURAL" and "NONE" do not count as cosmetics, so a player with either style
                // shows a moustache only while attached.
                boolean hasCosmetic = style != null && !style.equals("NATURAL") && !style.equals("NONE");

                // If attached OR has a cosmetic, render the moustache on their face
                if (attached || hasCosmetic) {
                    // Attached with no style draws Natural; not attached with "GOLDEN" draws
                    // Golden; attached with "NONE" passes "NONE" to the model and gets the Natural
                    // texture.
                    if (style != null && !style.isEmpty()) {
                        activeStyle = style;
                    }
                    activeTexture = switch (activeStyle) {
                        case "GENTLEMAN" -> TEXTURE_GENTLEMAN;
                        case "GOLDEN"    -> TEXTURE_GOLDEN;
                        case "MAGICAL"   -> TEXTURE_MAGICAL;
                        default          -> TEXTURE_NATURAL;
                    };
                } else {
                    return; // Hide moustache if not attached AND has no cosmetic
                }
            }
        }

        // Set style on the model before rendering
        moustacheModel.setStyle(activeStyle);

        class_591 parentModel = this.method_17165();
        class_630 parentHead = parentModel.method_2838();

        // Every early return happens above this point, so this call and method_22909 at the end
        // stay paired.
        poseStack.method_22903();
        
        // Align to player model
        parentModel.method_63512().method_22703(poseStack);
        // Applies the parent's method_63512 part, then its head part, to the same pose stack.
        parentHead.method_22703(poseStack);

        method_23199(moustacheModel, activeTexture, poseStack, submitNodeCollector, packedLight, state, class_922.method_23622(state, 0.0f), -1);

        poseStack.method_22909();
    }
}
