package com.vallenia.moustachemayhem.command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.vallenia.moustachemayhem.config.MoustacheConfig;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.player.MoustacheManager;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

/** A fresh host per test; random events are switched off in the config so escapes are predictable. */
abstract class CommandTestBase {
    @TempDir
    Path run;
    ExampleHost host;

    @BeforeEach
    void startHost() throws IOException {
        host = new ExampleHost(run);
        writeConfig("\"enableEvents\": false");
        host.server.start();
    }

    @AfterEach
    void restoreConfig() throws IOException {
        Files.deleteIfExists(configFile());
        MoustacheConfig.load();
    }

    Path configFile() {
        return run.resolve("config").resolve("moustachemayhem.json");
    }

    void writeConfig(String fields) throws IOException {
        Files.createDirectories(configFile().getParent());
        Files.writeString(configFile(), "{" + fields + "}");
        MoustacheConfig.load();
    }

    int run(class_3222 player, String line) throws CommandSyntaxException {
        return host.server.executeCommand(host.source(player), line);
    }

    static PlayerMoustacheData data(class_3222 player) {
        return MoustacheManager.getInstance().getOrCreateData(player.method_5667());
    }

    List<class_1297> entities() {
        return host.server.method_30002().getEntities();
    }

    /** Live moustaches owned by the player, decoys included. */
    List<MoustacheEntity> owned(class_3222 player) {
        return entities().stream().filter(e -> e instanceof MoustacheEntity m && player.method_5667().equals(m.getOwnerUuid()))
                .map(e -> (MoustacheEntity) e).toList();
    }
}
