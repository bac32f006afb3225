package com.vallenia.moustachemayhem.cycle;

import com.vallenia.moustachemayhem.config.MoustacheConfig;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.network.MoustacheSyncPayload;
import com.vallenia.moustachemayhem.player.MoustacheManager;
import com.vallenia.moustachemayhem.player.MoustacheState;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_3222;
import standin.ExampleHost;

/** Shared steps of the Cycle tests: config, ticking, reading what the player was sent. */
final class CycleSupport {
    private CycleSupport() {}

    /** Writes the host's config file with these JSON fields (others default) and reloads it. */
    static void config(ExampleHost host, String fields) throws Exception {
        Path file = host.runDir.resolve("config").resolve("moustachemayhem.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{" + fields + "}");
        MoustacheConfig.load();
    }

    /** Back to the default config. */
    static void defaults(ExampleHost host) throws Exception {
        Files.deleteIfExists(host.runDir.resolve("config").resolve("moustachemayhem.json"));
        MoustacheConfig.load();
    }

    static void tick(ExampleHost host, int ticks) {
        for (int i = 0; i < ticks; i++) host.tick();
    }

    static PlayerMoustacheData data(class_3222 player) {
        return MoustacheManager.getInstance().getOrCreateData(player.method_5667());
    }

    /** The last sync payload the player was sent. */
    static MoustacheSyncPayload lastSync(class_3222 player) {
        List<MoustacheSyncPayload> syncs = player.field_13987.sentOfType(MoustacheSyncPayload.class);
        return syncs.isEmpty() ? null : syncs.get(syncs.size() - 1);
    }

    /** The player's moustaches in their world: decoys (fake) or the real one. */
    static List<MoustacheEntity> moustaches(class_3222 player, boolean fake) {
        return player.method_51469().getEntities().stream()
                .filter(e -> e instanceof MoustacheEntity m && m.isFake() == fake && player.method_5667().equals(m.getOwnerUuid()))
                .map(e -> (MoustacheEntity) e).toList();
    }

    /** Ticks until the player's moustache escapes (at most the given ticks). */
    static void tickUntilEscaped(ExampleHost host, class_3222 player, int max) {
        for (int i = 0; i < max && data(player).getState() != MoustacheState.ESCAPED; i++) host.tick();
    }
}
