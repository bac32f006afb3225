// Stand-in for Minecraft's MinecraftServer (not the game's code): one process, its worlds, players, recipes, commands and tick.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_4093;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7157;

public class MinecraftServer extends class_4093 {
    private final Path saveDir;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_1863 recipeManager = new class_1863();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(Path saveDir) {
        this.saveDir = saveDir;
        method_30002();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.field_25419);
    }

    public class_3324 method_3760() { return playerManager; }
    public class_1863 method_3772() { return recipeManager; }
    public Path method_27050(class_5218 path) { return saveDir.resolve(path.getRelativePath()); }
    public class_3218 method_30002() { return getWorld(class_1937.field_25179); }
    public class_3218 getWorld(class_5321<class_1937> key) { return worlds.computeIfAbsent(key, k -> new class_3218(this, k)); }
    public CommandDispatcher<class_2168> getCommandDispatcher() { return dispatcher; }

    /** The server console: permission level 4, no player. */
    public class_2168 getCommandSource() { return new class_2168(this, method_30002(), null, 4, "Server"); }

    public void start() { ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this); }
    public void stop() { ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this); }

    /** One game tick: every world's entities, then Fabric's END_SERVER_TICK. */
    public void tick() {
        // START_SERVER_TICK is never fired here, unlike the game, which fires it before the worlds
        // tick.
        for (class_3218 world : worlds.values().toArray(new class_3218[0])) world.tickEntities();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Runs a command line (no leading slash) for the source; failures come back as CommandSyntaxException. */
    public int executeCommand(class_2168 source, String command) throws CommandSyntaxException {
        return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
    }

    /** Connects a player to the overworld, as the game does on login, and fires JOIN. */
    public class_3222 joinPlayer(String name, UUID uuid, int permissionLevel) {
        class_3218 world = method_30002();
        class_3222 player = new class_3222(world, name, uuid);
        player.permissionLevel = permissionLevel;
        player.field_13987 = new class_3244(player);
        world.method_8649(player);
        playerManager.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, player.field_13987, this);
        return player;
    }

    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.remove(player);
        player.method_31472();
    }

    /** Respawns a player after death: a new player object with the same profile, then AFTER_RESPAWN. */
    public class_3222 respawn(class_3222 oldPlayer) {
        return respawn(oldPlayer, false);
    }

    /** As above; alive is true for the return from the End, which the game also makes a respawn in the overworld. */
    public class_3222 respawn(class_3222 oldPlayer, boolean alive) {
        class_3218 world = method_30002();
        // Only name, UUID and permission level carry over, unlike the game, which also copies the
        // old player's data into the new one, such as its inventory on the return from the End.
        class_3222 player = new class_3222(world, oldPlayer.method_5477().getString(), oldPlayer.method_5667());
        player.permissionLevel = oldPlayer.permissionLevel;
        player.field_13987 = new class_3244(player);
        oldPlayer.method_31472();
        world.method_8649(player);
        playerManager.replace(oldPlayer, player);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, player, alive);
        return player;
    }

    /** Moves a player into another dimension and fires AFTER_PLAYER_CHANGE_WORLD. */
    public void changeWorld(class_3222 player, class_5321<class_1937> key) {
        class_3218 origin = player.method_51469();
        class_3218 destination = getWorld(key);
        player.setWorld(destination);
        destination.method_8649(player);
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(player, origin, destination);
    }
}
