/*
 * Holds the mutable moustache state for one player: lifecycle state, madness, counters, timers,
 * the escaped entity's UUID and a cosmetic style. Madness is kept within 0..15 by its mutators,
 * and increaseMadness and decreaseMadness also update the failure streak. toTag and fromTag copy
 * every field to and from a tag, with defaults for missing keys.
 */
package com.vallenia.moustachemayhem.player;

import java.util.UUID;

import net.minecraft.class_2487;

public class PlayerMoustacheData {
    private final UUID playerUuid;
    private MoustacheState state;
    private int madnessLevel;
    private int escapeCount;
    private int successfulCatchCount;
    private int consecutiveFailures;

    // Timers
    private int remainingEscapeSeconds; // Counting down seconds during normal escape
    /**
     * Starts at 0. MoustacheManager replaces it with a random delay when it creates the profile,
     * since a 0 would trigger an escape on the first attached tick.
     */
    private int nextEscapeTicks; // Ticks until next random escape event

    // Active entity tracking
    private UUID activeEntityUuid;

    // Cosmetic Style
    private String cosmeticStyle;

    public PlayerMoustacheData(UUID playerUuid) {
        this.playerUuid = playerUuid;
        this.state = MoustacheState.ATTACHED;
        this.madnessLevel = 0;
        this.escapeCount = 0;
        this.successfulCatchCount = 0;
        this.consecutiveFailures = 0;
        this.remainingEscapeSeconds = 0;
        this.nextEscapeTicks = 0;
        this.activeEntityUuid = null;
        this.cosmeticStyle = "NATURAL";
    }

    public UUID getPlayerUuid() {
        return playerUuid;
    }

    public MoustacheState getState() {
        return state;
    }

    public void setState(MoustacheState state) {
        this.state = state;
    }

    public int getMadnessLevel() {
        return madnessLevel;
    }

    public void setMadnessLevel(int madnessLevel) {
        // Clamps rather than rejects: 20 becomes 15 and -3 becomes 0.
        this.madnessLevel = Math.max(0, Math.min(15, madnessLevel));
    }

    /**
     * The streak grows even when madness is already at 15.
     */
    public void increaseMadness() {
        if (madnessLevel < 15) {
            madnessLevel++;
        }
        consecutiveFailures++;
    }

    /**
     * Any decrease ends the failure streak, even at madness 0.
     */
    public void decreaseMadness() {
        if (madnessLevel > 0) {
            madnessLevel--;
        }
        consecutiveFailures = 0;
    }

    public int getEscapeCount() {
        return escapeCount;
    }

    public void incrementEscapeCount() {
        this.escapeCount++;
    }

    public int getSuccessfulCatchCount() {
        return successfulCatchCount;
    }

    public void incrementSuccessfulCatchCount() {
        this.successfulCatchCount++;
    }

    public int getConsecutiveFailures() {
        return consecutiveFailures;
    }

    public void resetConsecutiveFailures() {
        this.consecutiveFailures = 0;
    }

    public void setConsecutiveFailures(int consecutiveFailures) {
        this.consecutiveFailures = consecutiveFailures;
    }

    public int getRemainingEscapeSeconds() {
        return remainingEscapeSeconds;
    }

    public void setRemainingEscapeSeconds(int seconds) {
        this.remainingEscapeSeconds = seconds;
    }

    public int getNextEscapeTicks() {
        return nextEscapeTicks;
    }

    public void setNextEscapeTicks(int ticks) {
        this.nextEscapeTicks = ticks;
    }

    public UUID getActiveEntityUuid() {
        return activeEntityUuid;
    }

    public void setActiveEntityUuid(UUID activeEntityUuid) {
        this.activeEntityUuid = activeEntityUuid;
    }

    public String getCosmeticStyle() {
        // A null style reads as "NATURAL", and setCosmeticStyle stores "NATURAL" for null, so
        // callers always get a non-null string.
        return cosmeticStyle != null ? cosmeticStyle : "NATURAL";
    }

    public void setCosmeticStyle(String cosmeticStyle) {
        this.cosmeticStyle = cosmeticStyle != null ? cosmeticStyle : "NATURAL";
    }

    /* Persistence Methods */

    public class_2487 toTag() {
        class_2487 tag = new class_2487();
        tag.method_10582("PlayerUuid", playerUuid.toString());
        tag.method_10582("State", state.name());
        tag.method_10569("MadnessLevel", madnessLevel);
        tag.method_10569("EscapeCount", escapeCount);
        tag.method_10569("SuccessfulCatchCount", successfulCatchCount);
        tag.method_10569("ConsecutiveFailures", consecutiveFailures);
        tag.method_10569("RemainingEscapeSeconds", remainingEscapeSeconds);
        tag.method_10569("NextEscapeTicks", nextEscapeTicks);
        tag.method_10582("CosmeticStyle", getCosmeticStyle());
        // The key is omitted when there is no active entity; fromTag's empty default then leaves
        // the UUID null.
        if (activeEntityUuid != null) {
            tag.method_10582("ActiveEntityUuid", activeEntityUuid.toString());
        }
        return tag;
    }

    public static PlayerMoustacheData fromTag(class_2487 tag) {
        String uuidStr = tag.method_68564("PlayerUuid", "");
        // A missing player UUID gets a random one, while a malformed one throws from
        // UUID.fromString.
        UUID uuid = uuidStr.isEmpty() ? UUID.randomUUID() : UUID.fromString(uuidStr);
        PlayerMoustacheData data = new PlayerMoustacheData(uuid);

        String stateStr = tag.method_68564("State", "ATTACHED");
        try {
            data.setState(MoustacheState.valueOf(stateStr));
        } catch (IllegalArgumentException e) {
            data.setState(MoustacheState.ATTACHED);
        }

        // Only madness goes through a clamping setter; the counters and timers are assigned
        // directly, so negative stored values are kept.
        data.setMadnessLevel(tag.method_68083("MadnessLevel", 0));
        data.escapeCount = tag.method_68083("EscapeCount", 0);
        data.successfulCatchCount = tag.method_68083("SuccessfulCatchCount", 0);
        data.consecutiveFailures = tag.method_68083("ConsecutiveFailures", 0);
        data.remainingEscapeSeconds = tag.method_68083("RemainingEscapeSeconds", 0);
        data.nextEscapeTicks = tag.method_68083("NextEscapeTicks", 0);
        data.setCosmeticStyle(tag.method_68564("CosmeticStyle", "NATURAL"));

        // A malformed entity UUID is ignored and leaves the field null rather than failing the
        // whole read.
        String activeUuidStr = tag.method_68564("ActiveEntityUuid", "");
        if (!activeUuidStr.isEmpty()) {
            try {
                data.activeEntityUuid = UUID.fromString(activeUuidStr);
            } catch (IllegalArgumentException ignored) {}
        }

        return data;
    }
}
