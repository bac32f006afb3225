/*
 * Holds the mod's settings in one shared instance that get() hands out and load() replaces. load()
 * looks for moustachemayhem.json in Fabric's config folder. If the file is missing, it writes
 * fresh defaults there as pretty-printed JSON and keeps them. Otherwise Gson parses the file into
 * a new instance through the no-argument constructor, so any key the file leaves out keeps its
 * field default. Any read or write failure is logged, and the defaults are used.
 */
package com.vallenia.moustachemayhem.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallenia.moustachemayhem.MoustacheMayhem;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings read from moustachemayhem.json in Fabric's config folder; the defaults are written
 * there when the file is missing.
 */
public class MoustacheConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "moustachemayhem.json";
    /**
     * load() replaces this reference rather than changing it, so a caller that kept an earlier
     * get() result still sees the old values.
     */
    private static MoustacheConfig instance = new MoustacheConfig();

    /**
     * Gson maps JSON keys to these field names, so renaming a field orphans that key in existing
     * files, and the file's value is then ignored.
     */
    public boolean enabled = true;
    /** Seconds between escapes: a value is drawn from min..max. */
    public int escapeIntervalMin = 300;
    /**
     * Both bounds are in seconds and are assumed to be min <= max.
     */
    public int escapeIntervalMax = 600;
    /** Seconds the player has to catch an escaped moustache. */
    public int escapeDuration = 60;
    public int maxMadness = 15;
    public boolean bossEnabled = true;
    public boolean allowCheatCommands = false;
    public boolean enableEvents = true;
    public boolean enableWorldSpin = true;
    public boolean enableLightning = true;
    public boolean hardcoreSafeMode = true;
    public boolean enableNausea = true;
    public boolean showHud = true;

    public static MoustacheConfig get() {
        return instance;
    }

    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        if (!Files.exists(file)) {
            // The fresh instance is in effect even if writing the file below fails.
            instance = new MoustacheConfig();
            try {
                // The config folder may not exist yet, for example in a new game folder.
                Files.createDirectories(file.getParent());
                try (Writer writer = Files.newBufferedWriter(file)) {
                    GSON.toJson(instance, writer);
                }
            } catch (Exception e) {
                MoustacheMayhem.LOGGER.error("Could not write default config {}", file, e);
            }
            // Returning here avoids reading back the file that was just written.
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            MoustacheConfig loaded = GSON.fromJson(reader, MoustacheConfig.class);
            // Gson returns null for an empty file, which would otherwise leave callers with no
            // config.
            instance = loaded != null ? loaded : new MoustacheConfig();
        } catch (Exception e) {
            MoustacheMayhem.LOGGER.error("Could not read config {}, keeping defaults", file, e);
            instance = new MoustacheConfig();
        }
    }
}
