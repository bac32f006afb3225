/*
 * Draws the moustache HUD from static values in ClientMoustacheStateTracker: cinematic bars while
 * cinematicTicks is positive, a countdown badge while the local state is ESCAPED, and a fading
 * message banner while bannerFadeTicks is positive. render is the only entry point and decides
 * both the order of drawing and the vertical stacking. The badge sits above the hotbar, and the
 * banner moves up when the badge is shown.
 */
package com.vallenia.moustachemayhem.client;

import com.vallenia.moustachemayhem.config.MoustacheConfig;
import com.vallenia.moustachemayhem.player.MoustacheState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class MoustacheHudOverlay {

	public static void render(class_332 graphics, class_9779 deltaTracker) {
		if (!MoustacheConfig.get().showHud) {
			return;
		}

		class_310 mc = class_310.method_1551();
		// Nothing is drawn when the options flag field_1842 is set or when there is no player, and
		// the creative check below needs a non-null player.
		if (mc.field_1690.field_1842 || mc.field_1724 == null) {
			return;
		}

		class_327 font = mc.field_1772;
		int screenWidth = graphics.method_51421();
		int screenHeight = graphics.method_51443();

		boolean timerActive = ClientMoustacheStateTracker.localState == MoustacheState.ESCAPED;
		boolean bannerActive = ClientMoustacheStateTracker.bannerFadeTicks > 0;
		boolean creative = mc.field_1724.method_68878();

		// Position the timer badge clear of the bottom hotbar
		int baseBottomY = creative ? screenHeight - 55 : screenHeight - 82;

		if (ClientMoustacheStateTracker.cinematicTicks > 0) {
			renderCinematicBars(graphics, font, screenWidth, screenHeight);
		}

		if (timerActive) {
			renderTimerBadge(graphics, font, screenWidth, baseBottomY);
		}

		if (bannerActive) {
			// When both the badge and the banner show, the banner goes 18 px higher, above the 13
			// px badge, so they do not overlap.
			int bannerY = timerActive ? baseBottomY - 18 : baseBottomY;
			renderBanner(graphics, font, screenWidth, bannerY);
		}
	}

	private static void renderCinematicBars(class_332 graphics, class_327 font, int screenWidth, int screenHeight) {
		// Bar height is one eighth of the screen but at least 38 px. A 480 px screen gives 60 and
		// a 200 px screen gives 38.
		int barHeight = Math.max(38, screenHeight / 8);
		// The bars fade over the last 15 ticks. At 6 ticks alpha is 0.4, giving (int)96 << 24,
		// which is black at 96/255.
		float alpha = Math.min(1.0F, ClientMoustacheStateTracker.cinematicTicks / 15.0F);
		int alphaMask = (int) (alpha * 240.0f) << 24;

		// Draw sleek dark top and bottom cinematic bars
		graphics.method_25294(0, 0, screenWidth, barHeight, alphaMask);
		graphics.method_25294(0, screenHeight - barHeight, screenWidth, screenHeight, alphaMask);

		// Add thin colored separator border lines
		int borderAlpha = (int) (alpha * 160.0f) << 24 | 0xFFAA00;
		graphics.method_25294(0, barHeight - 1, screenWidth, barHeight, borderAlpha);
		graphics.method_25294(0, screenHeight - barHeight, screenWidth, screenHeight - barHeight + 1, borderAlpha);

		// Render boss text messages in the center of the bars
		int centerX = screenWidth / 2;
		graphics.method_25300(font, "§4§l☠ MOUSTACHE APOCALYPSE: LEVEL 15 ☠", centerX, (barHeight / 2) - 4, 0xFFFF3333);
		graphics.method_25300(font, "§6§lEVOLVED MOUSTACHE MONSTROSITY AWAKENS", centerX, screenHeight - (barHeight / 2) - 6, 0xFFFFAA00);
		graphics.method_25300(font, "§7§oWeaken below 50% HP to capture with Moustache Catcher!", centerX, screenHeight - (barHeight / 2) + 5, 0xFFE0E0E0);
	}

	private static void renderTimerBadge(class_332 graphics, class_327 font, int screenWidth, int badgeY) {
		int remaining = ClientMoustacheStateTracker.localRemainingSeconds;
		int madness = ClientMoustacheStateTracker.localMadnessLevel;
		// The time is shown as mm:ss, so 75 seconds shows "01:15".
		int minutes = remaining / 60;
		int seconds = remaining % 60;
		String timeStr = String.format("%02d:%02d", minutes, seconds);

		boolean critical = remaining <= 10;
		long millis = System.currentTimeMillis();
		// At 10 seconds or less the colour flips every 250 ms, because millis / 250 changes parity
		// four times a second.
		boolean pulse = critical && (millis / 250) % 2 == 0;

		int timeColor;
		if (critical) {
			timeColor = pulse ? 0xFFFF3333 : 0xFFFF8888;
		} else if (remaining <= 25) {
			timeColor = 0xFFFFAA00;
		} else {
			timeColor = 0xFFFFF077;
		}

		// Madness indicator appended
		StringBuilder sb = new StringBuilder();
		sb.append(timeStr);
		if (madness > 0) {
			sb.append(" §8| ").append(buildMadnessStars(madness));
		}
		String badgeText = sb.toString();

		int centerX = screenWidth / 2;
		int textW = font.method_1727(badgeText);
		int badgeH = 13;
		int badgeW = textW + 14;
		int badgeX = centerX - (badgeW / 2);

		boolean bossActive = madness >= 15;
		// From madness 15 (boss stage) the badge always has a red background, whatever the time.
		// Otherwise the background is red only on pulse frames in the critical window.
		int bgColor = bossActive ? 0xDD550011 : (critical && pulse ? 0xDD550011 : 0xAA000000);
		int borderColor = bossActive ? (pulse ? 0xFFFF1155 : 0xAA9900FF) : (critical ? (pulse ? 0xFFFF2222 : 0x66FF4444) : 0x44FFFFFF);

		// Background panel
		graphics.method_25294(badgeX, badgeY, badgeX + badgeW, badgeY + badgeH, bgColor);
		// Border glow
		graphics.method_25294(badgeX, badgeY, badgeX + badgeW, badgeY + 1, borderColor);
		graphics.method_25294(badgeX, badgeY + badgeH - 1, badgeX + badgeW, badgeY + badgeH, borderColor);
		graphics.method_25294(badgeX, badgeY, badgeX + 1, badgeY + badgeH, borderColor);
		graphics.method_25294(badgeX + badgeW - 1, badgeY, badgeX + badgeW, badgeY + badgeH, borderColor);

		// Draw timer text centered
		int textY = badgeY + (badgeH - 9) / 2 + 1;
		graphics.method_25300(font, badgeText, centerX, textY, timeColor);
	}

	private static void renderBanner(class_332 graphics, class_327 font, int screenWidth, int bannerY) {
		int centerX = screenWidth / 2;
		// The banner fades over its last 20 ticks. At 10 ticks alpha is 0.5, so the text alpha is
		// 127.
		float alpha = Math.min(1.0F, ClientMoustacheStateTracker.bannerFadeTicks / 20.0F);
		// Keeps the RGB of bannerColor and replaces its alpha byte with the faded alpha.
		int textColor = (ClientMoustacheStateTracker.bannerColor & 0x00FFFFFF) | ((int) (alpha * 255.0f) << 24);

		String msg = ClientMoustacheStateTracker.bannerMessage;
		int msgWidth = font.method_1727(msg);
		// The box is padded 8 px on each side of the text. The top is 3 px above bannerY and the
		// bottom 11 px below it.
		int boxX1 = centerX - (msgWidth / 2) - 8;
		int boxX2 = centerX + (msgWidth / 2) + 8;
		int boxY1 = bannerY - 3;
		int boxY2 = bannerY + 11;

		int bgAlpha = (int) (alpha * 65.0f) << 24;
		int borderAlpha = (int) (alpha * 45.0f) << 24 | 0xFFFFFF;

		graphics.method_25294(boxX1, boxY1, boxX2, boxY2, bgAlpha);
		graphics.method_25294(boxX1, boxY1, boxX2, boxY1 + 1, borderAlpha);
		graphics.method_25294(boxX1, boxY2 - 1, boxX2, boxY2, borderAlpha);
		graphics.method_25294(boxX1, boxY1, boxX1 + 1, boxY2, borderAlpha);
		graphics.method_25294(boxX2 - 1, boxY1, boxX2, boxY2, borderAlpha);

		graphics.method_25300(font, msg, centerX, bannerY, textColor);
	}

	/**
	 * Picks the tier text and colour code by threshold, checked from highest to lowest: 15+,
	 * 11–14, 6–10, 3–5, and below 3.
	 */
	private static String buildMadnessStars(int madness) {
		if (madness >= 15) {
			return "§4§l☠ BOSS STAGE (" + madness + "/15)";
		} else if (madness >= 11) {
			return "§c§lNIGHTMARE " + madness + "/15";
		} else if (madness >= 6) {
			return "§6Madness " + madness + "/15";
		} else if (madness >= 3) {
			return "§eMadness " + madness + "/15";
		} else {
			return "§aMadness " + madness + "/15";
		}
	}
}
