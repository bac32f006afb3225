/*
 * Keeps a moustache profile for each player in memory, keyed by UUID, and updates it from server
 * events and ticks. onServerTick counts down each attached player's escape timer and calls
 * EscapeManager.startEscape when the timer runs out. Join, disconnect, death, dimension change and
 * restoreMoustache each handle an escaped profile, usually by removing the escaped entity through
 * cleanupActiveEntity and setting the state back to ATTACHED. Join, death, dimension change and
 * restore then call syncPlayer to push the profile to clients. save and load write and read part
 * of each profile as JSON under the world's data directory.
 */
package com.vallenia.moustachemayhem.player;

import com.vallenia.moustachemayhem.config.MoustacheConfig;
import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.gameplay.EffectManager;
import com.vallenia.moustachemayhem.gameplay.EscapeManager;
import com.vallenia.moustachemayhem.gameplay.MoustacheEventSystem;
import com.vallenia.moustachemayhem.item.DecorationMoustacheItem;
import com.vallenia.moustachemayhem.network.MoustacheSyncPayload;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MoustacheManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("MoustacheMayhem-Manager");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Created eagerly, so every handler shares this one profile map and tick counter.
     */
    private static final MoustacheManager INSTANCE = new MoustacheManager();

    // Keep in-memory cache of UUID -> Data
    private final Map<UUID, PlayerMoustacheData> playerDataMap = new HashMap<>();
    /**
     * Incremented on every onServerTick call, even while the mod is disabled; multiples of 20 mark
     * the once-per-second work and multiples of 100 the perk pass.
     */
    private int tickCounter = 0;

    public static MoustacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Lazily builds a profile with a random escape delay. computeIfAbsent runs the lambda only for
     * an unknown UUID, so an existing profile keeps its current timer.
     */
    public PlayerMoustacheData getOrCreateData(UUID playerUuid) {
        return playerDataMap.computeIfAbsent(playerUuid, uuid -> {
            PlayerMoustacheData data = new PlayerMoustacheData(uuid);
            MoustacheConfig config = MoustacheConfig.get();
            int minTicks = config.escapeIntervalMin * 20;
            int maxTicks = config.escapeIntervalMax * 20;
            // With a 300 s minimum and 600 s maximum this gives 6000 + nextInt(6000), a value from
            // 6000 to 11999 ticks. If the maximum is not above the minimum, nextInt(1) returns 0
            // and the delay is exactly minTicks.
            data.setNextEscapeTicks(minTicks + new Random().nextInt(Math.max(1, maxTicks - minTicks)));
            return data;
        });
    }

    /**
     * Synchronizes a player's moustache state to themselves and all tracking clients using Fabric Networking.
     */
    public void syncPlayer(class_3222 player, String eventType) {
        // getOrCreateData creates a profile if none exists, so syncing never fails for lack of
        // one.
        PlayerMoustacheData data = getOrCreateData(player.method_5667());
        MoustacheSyncPayload payload = new MoustacheSyncPayload(
                player.method_5667(),
                data.getState().name(),
                data.getMadnessLevel(),
                data.getRemainingEscapeSeconds(),
                MoustacheConfig.get().escapeDuration,
                eventType,
                data.getCosmeticStyle()
        );

        // 1. Send to the player themselves
        ServerPlayNetworking.send(player, payload);

        // 2. Broadcast/send to all nearby tracking players
        for (class_3222 tracker : PlayerLookup.tracking(player)) {
            ServerPlayNetworking.send(tracker, payload);
        }
    }

    public void onPlayerJoin(class_3222 player) {
        PlayerMoustacheData data = getOrCreateData(player.method_5667());
        // If player was in ESCAPED state when they logged off, restore the moustache on join
        if (data.getState() == MoustacheState.ESCAPED) {
            data.setState(MoustacheState.ATTACHED);
            data.setActiveEntityUuid(null);
            data.setRemainingEscapeSeconds(0);
        }
        syncPlayer(player, "NONE");
    }

    public void onPlayerDisconnect(class_3222 player) {
        // Uses get rather than getOrCreateData, so a player with no profile gets none created on
        // leaving.
        PlayerMoustacheData data = playerDataMap.get(player.method_5667());
        // Madness 15 is the ceiling set by setMadnessLevel, so this path keeps the profile ESCAPED
        // and the entity in the world. onPlayerJoin later turns that ESCAPED state back into
        // ATTACHED.
        if (data != null && data.getState() == MoustacheState.ESCAPED) {
            // Disconnecting during escape keeps it escaped or restores it securely
            if (data.getMadnessLevel() >= 15) {
                // Boss state is persistent globally, don't delete boss entities
                return;
            }
            // Clean up the escaped entity
            cleanupActiveEntity(player, data);
            data.setState(MoustacheState.ATTACHED);
            data.setRemainingEscapeSeconds(0);
        }
    }

    public void onPlayerDeath(class_3222 player) {
        PlayerMoustacheData data = playerDataMap.get(player.method_5667());
        if (data != null && data.getState() == MoustacheState.ESCAPED) {
            // At the madness ceiling the profile stays ESCAPED, and clients are re-sent the escape
            // state after the penalties are cleared.
            if (data.getMadnessLevel() >= 15) {
                // If it's Cap, player death doesn't reset Boss! Boss remains!
                EffectManager.clearChasePenalties(player);
                syncPlayer(player, "ESCAPE");
                player.method_64398(class_2561.method_43470("§c§l[☠ BOSS BATTLE CONTINUES!] §eYou died, but the Evolved Moustache Monstrosity still roams the world! You must defeat or capture it!"));
                return;
            }
            cleanupActiveEntity(player, data);
            data.setState(MoustacheState.ATTACHED);
            data.setActiveEntityUuid(null);
            data.setRemainingEscapeSeconds(0);

            EffectManager.clearChasePenalties(player);

            // Cooldown update
            MoustacheConfig config = MoustacheConfig.get();
            int minTicks = config.escapeIntervalMin * 20;
            int maxTicks = config.escapeIntervalMax * 20;
            // Draws the same [minTicks, maxTicks) range as getOrCreateData, but from the player's
            // own random source.
            data.setNextEscapeTicks(minTicks + player.method_59922().method_43048(Math.max(1, maxTicks - minTicks)));

            syncPlayer(player, "CATCH");
        }
    }

    public void onDimensionChange(class_3222 player) {
        PlayerMoustacheData data = playerDataMap.get(player.method_5667());
        // Only clears the escape itself; the escape timer and stored entity UUID are left as they
        // are.
        if (data != null && data.getState() == MoustacheState.ESCAPED) {
            cleanupActiveEntity(player, data);
            data.setState(MoustacheState.ATTACHED);
            data.setRemainingEscapeSeconds(0);
            EffectManager.clearChasePenalties(player);
            syncPlayer(player, "NONE");
        }
    }

    public void restoreMoustache(class_3222 player) {
        PlayerMoustacheData data = getOrCreateData(player.method_5667());
        cleanupActiveEntity(player, data);
        data.setState(MoustacheState.ATTACHED);
        data.setActiveEntityUuid(null);
        data.setRemainingEscapeSeconds(0);
        // Unlike the death path, a restore also clears the failure streak, so the next missed
        // catch counts from zero.
        data.resetConsecutiveFailures();
        EffectManager.clearChasePenalties(player);

        // Reset random timer
        MoustacheConfig config = MoustacheConfig.get();
        int minTicks = config.escapeIntervalMin * 20;
        int maxTicks = config.escapeIntervalMax * 20;
        int nextTicks = minTicks + player.method_59922().method_43048(Math.max(1, maxTicks - minTicks));
        data.setNextEscapeTicks(nextTicks);

        // Safety clean any fake clones spawned for this owner
        class_238 cleanupBox = player.method_5829().method_1014(32.0);
        // Keeps only entities flagged fake whose owner UUID matches this player; real moustaches
        // and other players' clones are left alone.
        List<MoustacheEntity> clones = player.method_51469().method_8390(MoustacheEntity.class, cleanupBox,
                m -> m.method_5805() && m.isFake() && player.method_5667().equals(m.getOwnerUuid()));
        for (MoustacheEntity clone : clones) {
            clone.method_31472();
        }

        // Add heart particles to signify reattachment
        player.method_51469().method_65096(class_2398.field_11201,
                player.method_23317(), player.method_23318() + 1.2, player.method_23321(),
                5, 0.2, 0.2, 0.2, 0.05);

        player.method_64398(class_2561.method_43470("§a§l[MOUSTACHE] Your moustache safely returned to your face!"));
        syncPlayer(player, "CATCH");
    }

    public void onServerTick(MinecraftServer server) {
        tickCounter++;
        boolean isSecondTick = (tickCounter % 20 == 0);

        // Runs before the enabled check, so the event system keeps ticking while the mod is
        // disabled.
        MoustacheEventSystem.serverTick();

        MoustacheConfig config = MoustacheConfig.get();
        if (!config.enabled) return;

        for (class_3222 player : server.method_3760().method_14571()) {
            // Every online player gets a profile here on their first tick, with a fresh random
            // delay.
            PlayerMoustacheData data = getOrCreateData(player.method_5667());

            // If they are escaped or in second chance, we tick countdown every second
            if (data.getState() == MoustacheState.ESCAPED || data.getState() == MoustacheState.SECOND_CHANCE) {
                if (isSecondTick) {
                    EscapeManager.tickSecond(player);
                    EffectManager.applyChaseEffects(player, data.getMadnessLevel());
                }
                // Skips the attached-state logic, so the escape timer is frozen while escaped or
                // in second chance.
                continue;
            }

            // Normal attached state passive random evaluation
            if (data.getState() == MoustacheState.ATTACHED) {
                int nextTicks = data.getNextEscapeTicks();
                // A delay of 1 becomes 0 on one tick and startEscape fires on the next. A delay of
                // 6000 therefore triggers on the 6001st attached tick, and startEscape keeps being
                // called each tick the value stays at 0.
                if (nextTicks > 0) {
                    data.setNextEscapeTicks(nextTicks - 1);
                } else {
                    // Trigger escape!
                    EscapeManager.startEscape(player);
                }

                // Every second, apply madness level passive effects for attached players
                if (isSecondTick) {
                    // The state is not re-read after startEscape, so on the tick an escape starts
                    // the attached effects and perks still run.
                    EffectManager.applyMadnessTickEffects(player, data.getMadnessLevel());
                }

                // Apply continuous cosmetic perks
                if (tickCounter % 100 == 0) {
                    // Runs when tickCounter is a multiple of 100, which is every fifth second.
                    String style = data.getCosmeticStyle();
                    DecorationMoustacheItem.applyContinuousPerks(player, style);
                }
            }
        }
    }

    /**
     * Looks the stored UUID up in the player's current world. It removes the entity only if it is
     * a MoustacheEntity or boss, and never clears the UUID, which callers do themselves when
     * needed.
     */
    private void cleanupActiveEntity(class_3222 player, PlayerMoustacheData data) {
        UUID activeUuid = data.getActiveEntityUuid();
        if (activeUuid != null) {
            class_1297 entity = player.method_51469().method_66347(activeUuid);
            if (entity instanceof MoustacheEntity moustache) {
                moustache.method_31472();
            } else if (entity instanceof EvolvedMoustacheBossEntity boss) {
                boss.method_31472();
            }
        }
    }

    /* ---------------- Persistence JSON ---------------- */

    public void save(MinecraftServer server) {
        try {
            // Same path as load; both must agree or saved profiles will not be found.
            Path saveDir = server.method_27050(class_5218.field_24188).resolve("data");
            File file = saveDir.resolve("moustachemayhem_players.json").toFile();
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            // Only six fields are written. The countdown, escape timer and active entity UUID are
            // not saved, so they are rebuilt on load.
            Map<String, Map<String, Object>> serialized = new HashMap<>();
            for (Map.Entry<UUID, PlayerMoustacheData> entry : playerDataMap.entrySet()) {
                PlayerMoustacheData d = entry.getValue();
                Map<String, Object> map = new HashMap<>();
                map.put("state", d.getState().name());
                map.put("madnessLevel", d.getMadnessLevel());
                map.put("escapeCount", d.getEscapeCount());
                map.put("successfulCatchCount", d.getSuccessfulCatchCount());
                map.put("consecutiveFailures", d.getConsecutiveFailures());
                map.put("cosmeticStyle", d.getCosmeticStyle());
                serialized.put(entry.getKey().toString(), map);
            }

            // FileWriter truncates the file, so each save replaces the whole previous snapshot.
            try (FileWriter writer = new FileWriter(file)) {
                GSON.toJson(serialized, writer);
            }
        } catch (IOException e) {
            // Only I/O failures are caught here; the in-memory map is unaffected.
            LOGGER.error("Failed to save player moustache data: {}", e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    public void load(MinecraftServer server) {
        try {
            Path saveDir = server.method_27050(class_5218.field_24188).resolve("data");
            File file = saveDir.resolve("moustachemayhem_players.json").toFile();
            if (!file.exists()) return;

            Type type = new TypeToken<Map<String, Map<String, Object>>>() {}.getType();
            try (FileReader reader = new FileReader(file)) {
                // Gson parses numbers in an untyped Map as Double, which is why the reads below
                // cast to Number and call intValue.
                Map<String, Map<String, Object>> map = GSON.fromJson(reader, type);
                if (map != null) {
                    for (Map.Entry<String, Map<String, Object>> entry : map.entrySet()) {
                        UUID uuid = UUID.fromString(entry.getKey());
                        // Removing first forces getOrCreateData to build a fresh profile with
                        // defaults instead of merging into the cached one.
                        playerDataMap.remove(uuid);
                        PlayerMoustacheData data = getOrCreateData(uuid);
                        Map<String, Object> values = entry.getValue();

                        if (values.containsKey("state")) {
                            try {
                                // A missing key keeps the constructor's ATTACHED state; an unknown
                                // name also falls back to ATTACHED.
                                data.setState(MoustacheState.valueOf((String) values.get("state")));
                            } catch (Exception ignored) {
                                data.setState(MoustacheState.ATTACHED);
                            }
                        }
                        if (values.containsKey("madnessLevel")) {
                            // setMadnessLevel clamps the value, so a stored 20 loads as 15.
                            data.setMadnessLevel(((Number) values.get("madnessLevel")).intValue());
                        }
                        if (values.containsKey("escapeCount")) {
                            // There are no setters for these counts, so the profile is built up by
                            // repeated increments; a zero or negative stored count leaves it at 0.
                            for (int i = 0; i < ((Number) values.get("escapeCount")).intValue(); i++) data.incrementEscapeCount();
                        }
                        if (values.containsKey("successfulCatchCount")) {
                            for (int i = 0; i < ((Number) values.get("successfulCatchCount")).intValue(); i++) data.incrementSuccessfulCatchCount();
                        }
                        if (values.containsKey("consecutiveFailures")) {
                            data.setConsecutiveFailures(((Number) values.get("consecutiveFailures")).intValue());
                        }
                        if (values.containsKey("cosmeticStyle")) {
                            data.setCosmeticStyle((String) values.get("cosmeticStyle"));
                        }
                        // Loaded entries replace any cached profile with the same UUID; the escape
                        // timer is drawn afresh, as for a new profile.
                        playerDataMap.put(uuid, data);
                    }
                    LOGGER.info("Loaded {} moustache player profiles.", map.size());
                }
            }
        } catch (Exception e) {
            // The catch covers the whole loop, so a malformed UUID key stops loading at that
            // entry, and earlier entries stay in the map.
            LOGGER.error("Failed to load player moustache data: {}", e.getMessage());
        }
    }
}
