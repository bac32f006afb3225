// Stand-in for Minecraft's ServerCommandSource (not the game's code): who runs a command (player or console), at which level; records feedback and errors.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 implements class_2172 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_3222 player;
    private final int level;
    private final String name;
    /** Every feedback line sent to this source, as plain strings. */
    public final List<String> feedback = new ArrayList<>();

    public class_2168(MinecraftServer server, class_3218 world, class_3222 player, int level, String name) {
        this.server = server;
        this.world = world;
        this.player = player;
        this.level = level;
        this.name = name;
    }

    public MinecraftServer method_9211() { return server; }
    public class_3218 method_9225() { return world; }
    public class_3222 method_44023() { return player; }

    @Override
    public boolean method_9259(int required) { return level >= required; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /** sendFeedback: to this source; with broadcastToOps also to the other operators online, as "[name: message]". */
    public void method_9226(Supplier<class_2561> text, boolean broadcastToOps) {
        class_2561 message = text.get();
        feedback.add(message.getString());
        if (player != null) player.method_64398(message);
        // Relays whenever asked; the game also needs a source that is not silent and the
        // sendCommandFeedback rule on.
        if (broadcastToOps && server != null) {
            class_2561 relayed = class_2561.method_43470("§7§o[" + name + ": " + message.getString() + "§7§o]");
            for (class_3222 other : server.method_3760().method_14571()) {
                if (other != player && other.permissionLevel >= 2) other.method_64398(relayed);
            }
        }
    }
}
