package com.vallenia.moustachemayhem;

import com.vallenia.moustachemayhem.config.MoustacheConfig;
import com.vallenia.moustachemayhem.network.MoustacheSyncPayload;
import com.vallenia.moustachemayhem.player.MoustacheManager;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

/** Set-up shared by the tests on a host: a fresh one per test in its own folder, its config, and small look-ups. */
public abstract class HostTestBase {
    /** Random events off, so that only what a test drives happens. */
    protected static final String EVENTS_OFF = "{\"enableEvents\": false}";

    @TempDir
    protected Path run;
    protected ExampleHost host;
    protected class_3218 world;

    /** A new host in the test's folder with the default config; its server is not started yet. */
    protected ExampleHost newHost() {
        // configFile() assumes this host puts Fabric's config folder at run/config.
        host = new ExampleHost(run);
        world = host.server.method_30002();
        return host;
    }

    /** A new host in the test's folder with this config written and loaded; its server is not started yet. */
    protected ExampleHost newHost(String json) throws IOException {
        newHost();
        // The host is built first, so the config written here lands in this test's folder.
        config(json);
        return host;
    }

    protected Path configFile() {
        return run.resolve("config").resolve("moustachemayhem.json");
    }

    /** Writes moustachemayhem.json in the test's config folder and reloads it. */
    protected void config(String json) throws IOException {
        Files.createDirectories(configFile().getParent());
        Files.writeString(configFile(), json);
        // The config is static, so the new values apply to every later get() in this JVM.
        MoustacheConfig.load();
    }

    /** Back to the default config, for the tests that run after this one in the same JVM. */
    @AfterEach
    protected void restoreDefaultConfig() throws IOException {
        // With no file, load() writes and uses fresh defaults.
        Files.deleteIfExists(configFile());
        MoustacheConfig.load();
    }

    public static PlayerMoustacheData data(class_3222 player) {
        // Keyed by the player's UUID in the shared manager.
        return MoustacheManager.getInstance().getOrCreateData(player.method_5667());
    }

    public static void tick(ExampleHost host, int ticks) {
        for (int i = 0; i < ticks; i++) host.tick();
    }

    /** The last sync payload the player was sent. */
    public static MoustacheSyncPayload lastSync(class_3222 player) {
        List<MoustacheSyncPayload> syncs = player.field_13987.sentOfType(MoustacheSyncPayload.class);
        // Null when nothing was sent, so a following eventType() call throws NullPointerException.
        return syncs.isEmpty() ? null : syncs.get(syncs.size() - 1);
    }

    /** The live entities of this type in the overworld. */
    protected <T> List<T> entities(Class<T> type) {
        // isInstance also matches subclasses, so they are returned too.
        return world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }
}
