// Stand-in for Fabric Loader and a single-player Minecraft game (not the game's code): loads the mod from
// fabric.mod.json's entrypoints, runs one server with an overworld under a run folder, joins one operator
// player, ticks server and client 20 times a second, and runs each console line as that player's command.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public class ExampleHost {
    private static final int FLOOR = 48;
    private static boolean modLoaded;

    public final Path runDir;
    public final MinecraftServer server;
    public final class_310 client = class_310.method_1551();

    /** Loads the mod (once per process, as the game does) with its config folder under runDir, and creates the server. */
    public ExampleHost(Path runDir) {
        this.runDir = runDir;
        FabricLoader.getInstance().setConfigDir(runDir.resolve("config"));
        loadMod();
        server = new MinecraftServer(runDir.resolve("saves").resolve("world"));
        // A flat stone floor around the spawn point at (0, 0, 0), so that nothing falls into the void.
        for (int x = -FLOOR; x <= FLOOR; x++) {
            for (int z = -FLOOR; z <= FLOOR; z++) {
                server.method_30002().method_8501(new class_2338(x, -1, z), class_2246.field_10340.method_9564());
            }
        }
        client.field_1687 = new class_638(server.method_30002());
    }

    /** Reads fabric.mod.json from the classpath and runs its "main" entrypoints, then its "client" ones. */
    static synchronized void loadMod() {
        if (modLoaded) return;
        modLoaded = true;
        try (Reader in = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
            // Each entry must be a class name string with a no-argument constructor, and a missing
            // "main" or "client" list fails the load; Fabric Loader also accepts {"adapter",
            // "value"} objects and lets either list be absent.
            for (JsonElement name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load the mod from fabric.mod.json", e);
        }
    }

    /** Joins a player; the first one joined is the client's own player. */
    public class_3222 join(String name, int permissionLevel) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        if (server.method_3760().method_14571().isEmpty()) {
            client.field_1724 = new class_746(client.field_1687, name, uuid);
        }
        return server.joinPlayer(name, uuid, permissionLevel);
    }

    /** One tick of the server, then one of the client. */
    public void tick() {
        server.tick();
        client.tickClient();
    }

    /** Runs a chat command typed by the player; a failure is sent to the player as the game does. */
    public void runCommand(class_3222 player, String line) {
        try {
            server.executeCommand(source(player), line.strip());
        } catch (CommandSyntaxException e) {
            player.method_64398(net.minecraft.class_2561.method_43470("§c" + e.getMessage()));
        }
    }

    /** The command source of a player's chat commands, at the player's permission level. */
    public class_2168 source(class_3222 player) {
        return new class_2168(server, player.method_51469(), player, player.permissionLevel, player.method_5477().getString());
    }

    public static void main(String[] args) throws Exception {
        String name = args.length > 0 ? args[0] : "Player";
        ExampleHost host = new ExampleHost(Path.of(System.getProperty("standin.run", "run")));
        host.server.start();
        class_3222 player = host.join(name, 4);
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
            }
            lines.add("stop");
        }, "console");
        reader.setDaemon(true);
        reader.start();
        int printed = 0;
        while (true) {
            long start = System.nanoTime();
            String line = lines.poll();
            if (line != null && line.strip().equals("stop")) break;
            if (line != null && !line.isBlank()) host.runCommand(player, line);
            // A dead player presses "Respawn" at once.
            if (player.method_29504()) host.server.respawn(player);
            class_3222 current = host.server.method_3760().method_14602(player.method_5667());
            if (current != player) printed = 0;
            player = current;
            host.tick();
            for (; printed < player.chat.size(); printed++) System.out.println(player.chat.get(printed).replaceAll("§.", ""));
            TimeUnit.NANOSECONDS.sleep(Math.max(0, 50_000_000L - (System.nanoTime() - start)));
        }
        host.server.stop();
        String png = System.getProperty("standin.hudPng");
        if (png != null) host.client.saveHud(Path.of(png));
        System.exit(0);
    }
}
