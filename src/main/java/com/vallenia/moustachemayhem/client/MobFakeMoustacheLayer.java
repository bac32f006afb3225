/*
 * Draws a fake moustache on mob models as an extra render layer, but only when the text in the
 * render state's field_53337 contains the 🥸 emoji. It reuses the player moustache geometry, always
 * in the natural style, and places it by applying the parent model's root transform and then its
 * head transform, so the moustache follows head movement.
 */
package com.vallenia.moustachemayhem.client;

import com.vallenia.moustachemayhem.MoustacheMayhem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_11659;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3882;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_5599;
import net.minecraft.class_583;
import net.minecraft.class_630;
import net.minecraft.class_922;

@Environment(EnvType.CLIENT)
public class MobFakeMoustacheLayer<S extends class_10042, M extends class_583<? super S>> extends class_3887<S, M> {
	private static final class_2960 TEXTURE_FAKE = class_2960.method_60655(MoustacheMayhem.MOD_ID, "textures/entity/moustache_fake.png");
	private final PlayerMoustacheModel moustacheModel;

	public MobFakeMoustacheLayer(class_3883<S, M> renderer, class_5599 modelSet) {
		super(renderer);
		// Bakes the same layer definition the player moustache layer uses, so mobs and players
		// share one geometry.
		this.moustacheModel = new PlayerMoustacheModel(modelSet.method_32072(PlayerMoustacheLayer.PLAYER_MOUSTACHE_LAYER));
	}

	@Override
	public void method_4199(class_4587 poseStack, class_11659 submitNodeCollector, int packedLight, S state, float yRot, float xRot) {
		if (state.field_53461) return;

		class_2561 custom = state.field_53337;
		// The null check must come before getString; nothing is drawn for a state without this
		// text.
		if (custom == null || !custom.getString().contains("🥸")) return;

		// Determine facial/head part of parent model (if any) so we can attach nose offset
		this.moustacheModel.setStyle("NATURAL");
		M parentModel = this.method_17165();
		class_630 headPart = null;
		// Heads from class_3882 models are used directly; other models are searched for a child
		// named "head", and any exception from that lookup leaves headPart null, so the moustache
		// is placed using only the root transform.
		if (parentModel instanceof class_3882 headed) {
			headPart = headed.method_2838();
		} else {
			try {
				if (parentModel.method_63512().method_41919("head")) {
					headPart = parentModel.method_63512().method_32086("head");
				}
			} catch (Exception ignored) {}
		}

		poseStack.method_22903();
		parentModel.method_63512().method_22703(poseStack);
		if (headPart != null) {
			headPart.method_22703(poseStack);
			// Heads that have a "nose" child get an extra shift of 0.05 on y and -0.14 on z.
			if (headPart.method_41919("nose")) {
				poseStack.method_22904(0.0, 0.05, -0.14);
			}
		}
		this.method_23199(this.moustacheModel, TEXTURE_FAKE, poseStack, submitNodeCollector, packedLight, state, class_922.method_23622(state, 0.0F), -1);
		// Pops the single push above, so these transforms do not carry over to later layers.
		poseStack.method_22909();
	}
}
