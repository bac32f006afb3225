/*
 * Defines and drives a moustache model with four styles as children of a bare "head" part.
 * getTexturedModelData builds the layer definition, and the constructor looks up the baked parts
 * by the same names. setStyle shows one style at a time.
 */
package com.vallenia.moustachemayhem.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_12249;
import net.minecraft.class_3879;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class PlayerMoustacheModel extends class_3879<class_10042> {
	private final class_630 head;
	private final class_630 moustacheNatural;
	private final class_630 moustacheGentleman;
	private final class_630 moustacheGolden;
	private final class_630 moustacheMagical;

	public PlayerMoustacheModel(class_630 root) {
		super(root, class_12249::method_75994);
		// These child names must match the names used in getTexturedModelData.
		this.head = root.method_32086("head");
		this.moustacheNatural = this.head.method_32086("moustacheNatural");
		this.moustacheGentleman = this.head.method_32086("moustacheGentleman");
		this.moustacheGolden = this.head.method_32086("moustacheGolden");
		this.moustacheMagical = this.head.method_32086("moustacheMagical");
	}

	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		class_5610 modelPartData = modelData.method_32111();

		// The head part has no cubes and a default pose; it only serves as the parent that
		// positions the moustaches.
		class_5610 head = modelPartData.method_32117("head", class_5606.method_32108(), class_5603.field_27701);

		// Nose tip coordinates: z = -4.2.
		// Hanging just below the nose: y = -1.8, z = -4.2.

		// 1. Natural moustache (thin, horizontal little strip on the face)
		head.method_32117("moustacheNatural",
				class_5606.method_32108().method_32101(0, 0).method_32097(-2.5f, -0.75f, -0.8f, 5f, 1.5f, 0.8f)
						.method_32101(0, 4).method_32097(-3.5f, -1.25f, -0.8f, 1f, 1.5f, 0.8f)
						.method_32101(6, 4).method_32097(2.5f, -1.25f, -0.8f, 1f, 1.5f, 0.8f),
				class_5603.method_32090(0f, -1.8f, -4.2f));

		// 2. Gentleman moustache (classic waxed style hanging on the face)
		// Children are positioned relative to the parent moustacheGentleman's origin!
		// Left end is at x=-2.0 to -3.2. To connect, the left drop is drawn from x=-3.2 to -4.2.
		head.method_32117("moustacheGentleman",
				class_5606.method_32108().method_32101(0, 0).method_32097(-2.0f, -0.5f, -0.8f, 4.0f, 1.0f, 0.8f)
						.method_32101(0, 4).method_32097(-3.2f, -0.9f, -0.8f, 1.2f, 1.2f, 0.8f)
						.method_32101(0, 4).method_32097(-4.2f, -1.9f, -0.8f, 1.0f, 1.4f, 0.8f)
						.method_32101(6, 4).method_32097(2.0f, -0.9f, -0.8f, 1.2f, 1.2f, 0.8f)
						.method_32101(6, 4).method_32097(3.2f, -1.9f, -0.8f, 1.0f, 1.4f, 0.8f),
				class_5603.method_32090(0f, -1.8f, -4.2f));

		// 3. Golden Moustache (thicker moustache strip)
		head.method_32117("moustacheGolden",
				class_5606.method_32108().method_32101(0, 0).method_32097(-3.0f, -0.9f, -0.9f, 6.0f, 1.8f, 0.9f)
						.method_32101(0, 4).method_32097(-4.2f, -1.3f, -0.9f, 1.2f, 2.2f, 0.9f)
						.method_32101(6, 4).method_32097(3.0f, -1.3f, -0.9f, 1.2f, 2.2f, 0.9f),
				class_5603.method_32090(0f, -1.8f, -4.2f));

		// 4. Magical Moustache (wide sweep with drooping tips)
		head.method_32117("moustacheMagical",
				class_5606.method_32108().method_32101(0, 0).method_32097(-2.2f, -0.6f, -0.8f, 4.4f, 1.2f, 0.8f)
						.method_32101(0, 4).method_32097(-3.6f, -0.2f, -0.8f, 1.4f, 2.0f, 0.8f)
						.method_32101(6, 4).method_32097(2.2f, -0.2f, -0.8f, 1.4f, 2.0f, 0.8f),
				class_5603.method_32090(0f, -1.8f, -4.2f));

		// The texture is 32×16. The UV offsets (0,0), (0,4) and (6,4) used above must fit inside
		// it.
		return class_5607.method_32110(modelData, 32, 16);
	}

	/**
	 * Exactly one style ends up visible. Matching ignores case, and any other value, including
	 * null, falls back to natural, because equalsIgnoreCase(null) returns false.
	 */
	public void setStyle(String style) {
		boolean isGentleman = "GENTLEMAN".equalsIgnoreCase(style);
		boolean isGolden = "GOLDEN".equalsIgnoreCase(style);
		boolean isMagical = "MAGICAL".equalsIgnoreCase(style);
		boolean isNatural = !isGentleman && !isGolden && !isMagical;

		this.moustacheNatural.field_3665 = isNatural;
		this.moustacheGentleman.field_3665 = isGentleman;
		this.moustacheGolden.field_3665 = isGolden;
		this.moustacheMagical.field_3665 = isMagical;
	}

	/**
	 * Returns the head part that holds all four moustache children.
	 */
	public class_630 getHead() {
		return head;
	}
}
