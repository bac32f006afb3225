package com.vallenia.moustachemayhem.client;

import com.vallenia.moustachemayhem.config.MoustacheConfig;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.class_11659;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import standin.ExampleHost;

/** Shared set-up of the client tests: a config written to the host's config folder, and small look-ups. */
final class ClientTestKit {
    private ClientTestKit() {}

    /** Writes moustachemayhem.json (random events off unless given) and reloads the config. */
    static void config(ExampleHost host, String json) throws Exception {
        Path file = host.runDir.resolve("config").resolve("moustachemayhem.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, json.isEmpty() ? "{\"enableEvents\": false}" : json);
        MoustacheConfig.load();
    }

    /** Back to the defaults. */
    static void restore(ExampleHost host) throws Exception {
        Files.deleteIfExists(host.runDir.resolve("config").resolve("moustachemayhem.json"));
        MoustacheConfig.load();
    }

    /** The client tracker's statics outlive a host (one JVM): start each test from a quiet client. */
    static void quietClient() {
        ClientMoustacheStateTracker.cinematicTicks = 0;
        ClientMoustacheStateTracker.cinematicBossId = -1;
        ClientMoustacheStateTracker.bannerFadeTicks = 0;
    }

    /** A fresh host with one started server and the client's player joined as an operator. */
    static class_3222 start(ExampleHost host, String name) {
        quietClient();
        host.server.start();
        class_3222 player = host.join(name, 4);
        host.tick();
        return player;
    }

    static <T extends class_1297> List<T> entities(ExampleHost host, Class<T> type) {
        return host.server.method_30002().getEntities().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    static void hold(class_3222 player, net.minecraft.class_1935 item) {
        player.method_6122(net.minecraft.class_1268.field_5808, new class_1799(item));
    }

    /** The submissions of one model class in a render of an entity, half way into the tick. */
    static List<class_11659.Submission> submitted(ExampleHost host, class_1297 entity, Class<?> model) {
        return host.client.renderEntity(entity, 0.5F).getSubmitted().stream()
                .filter(s -> model.isInstance(s.model())).collect(Collectors.toList());
    }
}
