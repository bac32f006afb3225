/*
 * Holds client-side moustache state pushed by server syncs: per-player attachment and style maps,
 * the local player's state, madness and timer fields, one status banner, and a timed orbital
 * camera cinematic. onSync writes the maps and local fields and picks a banner from the event
 * string. clientTick counts down the banner and cinematic timers, cancels the cinematic on input,
 * and binds it to a nearby spawning boss. applyOrbitalCamera, given partial ticks, moves the
 * camera through caller-supplied setters only while a boss is bound. A boss event in onSync can
 * start the timer with no boss id, so the cinematic stays inactive until clientTick binds one.
 */
package com.vallenia.moustachemayhem.client;

import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.player.MoustacheState;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;

/**
 * Client-side moustache state tracker.
 * Tracks cosmetic style string, status banners and the orbital camera cinematic for a spawning boss.
 */
@Environment(EnvType.CLIENT)
public class ClientMoustacheStateTracker {
    // Local player local UI state fields
    public static MoustacheState localState = MoustacheState.ATTACHED;
    /**
     * Overwritten wholesale by each onSync; nothing in this class decrements
     * localRemainingSeconds.
     */
    public static int localMadnessLevel = 0;
    public static int localRemainingSeconds = 0;
    public static int localMaxSeconds = 60;
    public static String lastEvent = "NONE";

    // Status banners
    public static int bannerFadeTicks = 0;
    public static String bannerMessage = "";
    /**
     * Colour is 0xRRGGBB; bannerFadeTicks drops by one per clientTick until it reaches zero.
     */
    public static int bannerColor = 0xFFFFFF;

    // Cinematic camera binding
    public static int cinematicTicks = 0;
    /**
     * Decremented once per clientTick, so 80 ticks of countdown.
     */
    public static final int MAX_CINEMATIC_TICKS = 80; // 4 seconds of orbital cinematic transition

    // Per-player attachment and style state
    private static final Map<UUID, Boolean> PLAYER_ATTACHED_MAP = new ConcurrentHashMap<>();
    private static final Map<UUID, String> PLAYER_STYLE_MAP = new ConcurrentHashMap<>();

    public static boolean isMoustacheAttached(UUID playerUuid) {
        return PLAYER_ATTACHED_MAP.getOrDefault(playerUuid, true); // Default to attached
    }

    public static void setMoustacheAttached(UUID playerUuid, boolean attached) {
        PLAYER_ATTACHED_MAP.put(playerUuid, attached);
    }

    public static String getMoustacheStyle(UUID playerUuid) {
        return PLAYER_STYLE_MAP.getOrDefault(playerUuid, "NATURAL");
    }

    public static void setMoustacheStyle(UUID playerUuid, String style) {
        // A null style is stored as "NATURAL", since the map cannot hold null.
        PLAYER_STYLE_MAP.put(playerUuid, style != null ? style : "NATURAL");
    }

    /**
     * Applies a synced state for a player and updates banners and the cinematic.
     */
    public static void onSync(UUID playerUuid, String stateStr, int madness, int remainingSec, int maxSec, String event, String cosmeticStyle) {
        // Any other string, including null, "ESCAPED" or "SECOND_CHANCE", records the player as
        // detached.
        boolean attached = "ATTACHED".equals(stateStr);
        setMoustacheAttached(playerUuid, attached);
        setMoustacheStyle(playerUuid, cosmeticStyle);

        // SECOND_CHANCE folds into ESCAPED for localState; any other string, such as "LOST", maps
        // to ATTACHED.
        boolean isEscaped = "ESCAPED".equals(stateStr) || "SECOND_CHANCE".equals(stateStr);

        localState = isEscaped ? MoustacheState.ESCAPED : MoustacheState.ATTACHED;
        localMadnessLevel = madness;
        localRemainingSeconds = remainingSec;
        localMaxSeconds = maxSec;
        lastEvent = event;

        // Trigger status screen banners and cinematics
        if ("BOSS_SUMMON".equals(event) || "BOSS_SPAWN".equals(event) || (madness >= 15 && isEscaped && cinematicTicks <= 0 && "ESCAPE".equals(event))) {
            // The first matching branch wins, so an ESCAPE at madness 15 or more, while escaped
            // and with no cinematic running, shows the awakened banner instead of the escape
            // banner. This sets the timer without a boss id; an event matching no branch, such as
            // "NONE", leaves the banner unchanged.
            cinematicTicks = MAX_CINEMATIC_TICKS;
            bannerMessage = "☠ EVOLVED MOUSTACHE MONSTROSITY AWAKENED! ☠";
            bannerColor = 0xFF2222;
            bannerFadeTicks = 120; // 6 seconds
        } else if ("CATCH".equals(event)) {
            bannerMessage = "[!] MOUSTACHE BACK ON YOUR FACE!";
            bannerColor = 0x55FF55;
            bannerFadeTicks = 100;
        } else if ("ESCAPE".equals(event)) {
            bannerMessage = "[!] YOUR MOUSTACHE ESCAPED!";
            bannerColor = 0xFF5555;
            bannerFadeTicks = 100;
        } else if ("FAIL".equals(event)) {
            bannerMessage = "[!] MISSED! 30s SECOND CHANCE! (Madness: " + madness + ")";
            bannerColor = 0xFFAA00;
            bannerFadeTicks = 120;
        } else if ("LOST".equals(event)) {
            bannerMessage = "☠ EVOLVED MOUSTACHE MONSTROSITY SLAIN! CLEAN SHAVEN! ☠";
            bannerColor = 0xFFD700;
            bannerFadeTicks = 140;
        }
    }

    /**
     * -1 means no boss is bound. lastSeenBossId keeps the last boss that got a cinematic, so the
     * same still-spawning boss cannot start it again.
     */
    public static int cinematicBossId = -1;
    public static int lastSeenBossId = -1;
    /**
     * Radians, measured from the boss toward the player when the cinematic was bound.
     */
    public static float orbitStartAngle = 0;

    public static boolean isCinematicActive() {
        return cinematicTicks > 0 && cinematicBossId != -1;
    }

    /**
     * Orbits the camera around the cinematic boss while looking at its head.
     */
    public static void applyOrbitalCamera(float partialTicks, PositionSetter posSetter, RotationSetter rotSetter) {
        if (!isCinematicActive()) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null || mc.field_1724 == null) return;

        class_1297 entity = mc.field_1687.method_8469(cinematicBossId);
        if (!(entity instanceof EvolvedMoustacheBossEntity boss) || !boss.method_5805()) {
            // A boss that is missing, of another type, or failing method_5805 ends the cinematic
            // at once.
            cinematicTicks = 0;
            cinematicBossId = -1;
            return;
        }

        // Example: with cinematicTicks 80 and partialTicks 0.5, elapsed is 0.5; with 40 ticks left
        // it is 40.5. progress is clamped to 1.
        float elapsed = (MAX_CINEMATIC_TICKS - cinematicTicks) + partialTicks;
        float progress = Math.min(1.0f, elapsed / MAX_CINEMATIC_TICKS);

        // Orbit angle tracking from player position
        float orbitAngle = orbitStartAngle + (elapsed * 0.05f); // slow, epic rotation
        // The angle grows 0.05 rad per tick, about 4 rad over 80 ticks, starting on the player's
        // side of the boss.
        double radius = 5.2D;

        double bossX = boss.method_23317();
        double bossY = boss.method_23318();
        double bossZ = boss.method_23321();

        double camX = bossX + Math.cos(orbitAngle) * radius;
        double camZ = bossZ + Math.sin(orbitAngle) * radius;
        // Height follows sin(progress·π): 1.2 above the boss at the start and end, 1.9 at progress
        // 0.5.
        double camY = bossY + 1.2D + Math.sin(progress * Math.PI) * 0.7D;

        double targetX = bossX;
        double targetY = bossY + 1.7D; // look straight at his face/eyes
        double targetZ = bossZ;

        double dx = targetX - camX;
        double dy = targetY - camY;
        double dz = targetZ - camZ;
        // Always 5.2 here, since the target sits over the boss's centre; the 0.1 floor below
        // guards a zero distance.
        double horizDist = Math.sqrt(dx * dx + dz * dz);

        // Yaw is the camera-to-boss direction in degrees, offset by 90. Pitch is negated, so
        // looking up gives a negative value: dy 0.5 over 5.2 gives about -5.5 degrees.
        float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
        float pitch = (float) -(Math.atan2(dy, Math.max(0.1D, horizDist)) * (180.0D / Math.PI));

        if (progress > 0.15f && progress < 0.65f) {
            // A ±0.6 degree shake applies only between 15% and 65% progress.
            pitch += (float) (Math.sin(elapsed * 1.6f) * 0.6f);
        }

        // The method only computes; the caller's setters apply the values to whatever camera it
        // drives.
        posSetter.set(camX, camY, camZ);
        rotSetter.set(yaw, pitch);
    }

    /**
     * Callbacks let applyOrbitalCamera hand out position and rotation without touching the camera
     * itself.
     */
    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    public interface PositionSetter { void set(double x, double y, double z); }
    
    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    public interface RotationSetter { void set(float yaw, float pitch); }

    /**
     * Tick down timers and start the cinematic for a newly spawning boss nearby.
     */
    public static void clientTick() {
        // The banner counts down even while no cinematic runs.
        if (bannerFadeTicks > 0) bannerFadeTicks--;
        class_310 mc = class_310.method_1551();

        if (cinematicTicks > 0 && mc.field_1690 != null) {
            // End cinematic early if player tries to input keys, to return control
            if (mc.field_1690.field_1894.method_1434() || mc.field_1690.field_1881.method_1434() || 
                mc.field_1690.field_1913.method_1434() || mc.field_1690.field_1849.method_1434() || 
                mc.field_1690.field_1903.method_1434() || mc.field_1690.field_1832.method_1434() || 
                mc.field_1690.field_1867.method_1434()) {
                // lastSeenBossId is kept, so cancelling does not let the same boss restart the
                // cinematic.
                cinematicTicks = 0;
                cinematicBossId = -1;
            }
        }

        // Scan for a spawning boss within 40 blocks that has not had its cinematic yet; a timer
        // started by a boss sync has no boss yet, so it does not stop the scan.
        if ((cinematicTicks <= 0 || cinematicBossId == -1) && mc.field_1724 != null && mc.field_1687 != null) {
            // The search box is the player's bounding box grown by 40. The first spawning boss not
            // yet seen wins, and break stops the loop.
            List<EvolvedMoustacheBossEntity> bosses = mc.field_1687.method_18467(EvolvedMoustacheBossEntity.class, mc.field_1724.method_5829().method_1014(40.0));
            for (EvolvedMoustacheBossEntity boss : bosses) {
                if (boss.isSpawning() && boss.method_5628() != lastSeenBossId) {
                    lastSeenBossId = boss.method_5628();
                    cinematicBossId = boss.method_5628();
                    cinematicTicks = MAX_CINEMATIC_TICKS;
                    double dx = mc.field_1724.method_23317() - boss.method_23317();
                    double dz = mc.field_1724.method_23321() - boss.method_23321();
                    // Angle from the boss to the player, so the orbit begins between them.
                    orbitStartAngle = (float) Math.atan2(dz, dx);
                    bannerMessage = "☠ EVOLVED MOUSTACHE MONSTROSITY AWAKENED! ☠";
                    bannerColor = 0xFF2222;
                    bannerFadeTicks = 120;
                    break;
                }
            }
        }

        if (cinematicTicks > 0) {
            // A cinematic bound this tick is decremented at once, leaving 79. Reaching zero
            // unbinds the boss.
            cinematicTicks--;
            if (cinematicTicks <= 0) {
                cinematicBossId = -1;
            }
        }
    }
}
