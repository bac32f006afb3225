/*
 * Carries one player's moustache snapshot from server to client. CODEC pairs the private buffer
 * constructor with write(). The two must handle the UUID, state, three ints, event type and
 * cosmetic style in the same order. TYPE is keyed by the mod id and "sync", and ModPackets
 * registers it under that key.
 */
package com.vallenia.moustachemayhem.network;

import com.vallenia.moustachemayhem.MoustacheMayhem;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Server-to-client sync of one player's moustache state, with the event that caused it.
 */
public record MoustacheSyncPayload(UUID playerUuid, String state, int madnessLevel, int remainingSeconds,
                                   int maxSeconds, String eventType, String cosmeticStyle) implements class_8710 {
    /**
     * ModStartTest finds the registration through this same TYPE's id.
     */
    public static final class_8710.class_9154<MoustacheSyncPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655(MoustacheMayhem.MOD_ID, "sync"));
    public static final class_9139<class_9129, MoustacheSyncPayload> CODEC =
            class_8710.method_56484(MoustacheSyncPayload::write, MoustacheSyncPayload::new);

    /**
     * The reads must match write()'s order field by field. Swapping two of the strings or two of
     * the ints would still decode without error, but into the wrong fields.
     */
    private MoustacheSyncPayload(class_9129 buf) {
        this(buf.method_10790(), buf.method_19772(), buf.method_10816(), buf.method_10816(),
                buf.method_10816(), buf.method_19772(), buf.method_19772());
    }

    private void write(class_9129 buf) {
        buf.method_10797(playerUuid);
        buf.method_10814(state);
        buf.method_10804(madnessLevel);
        buf.method_10804(remainingSeconds);
        buf.method_10804(maxSeconds);
        buf.method_10814(eventType);
        buf.method_10814(cosmeticStyle);
    }

    /**
     * Returning TYPE lets the networking layer match this payload to the CODEC registered under
     * the same id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
