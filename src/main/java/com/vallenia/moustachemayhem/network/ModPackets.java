/*
 * Registers the sync payload's type and codec for server-to-client play traffic, so that it can be
 * encoded and decoded.
 */
package com.vallenia.moustachemayhem.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Registers the mod's network payloads.
 */
public class ModPackets {
    public static void initialize() {
        PayloadTypeRegistry.playS2C().register(MoustacheSyncPayload.TYPE, MoustacheSyncPayload.CODEC);
    }
}
