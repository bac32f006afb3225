// Stand-in for Minecraft's EntityArgumentType (not the game's code): a player selector argument (a name, @s, @p, @a), resolved against the server's player list.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<class_2186.Selector> {
    private class_2186() {}

    /** players(): any number of players. */
    public static class_2186 method_9308() { return new class_2186(); }

    /** The parsed, not yet resolved selector text. */
    public record Selector(String text) {}

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String text = reader.readUnquotedString();
        if (text.isEmpty()) throw new CommandSyntaxException("Invalid name or UUID", reader.getString(), start);
        if (text.startsWith("@")) {
            if (text.equals("@e")) {
                reader.setCursor(start);
                throw new CommandSyntaxException("Only players may be affected by this command, but the provided selector includes entities", reader.getString(), start);
            }
            // Only @s, @p and @a get past this check. Minecraft also accepts @r, a random player,
            // and bracketed arguments such as @a[distance=..5], which this stub never reads.
            if (!text.equals("@s") && !text.equals("@p") && !text.equals("@a")) {
                reader.setCursor(start);
                throw new CommandSyntaxException("Unknown selector type '" + text + "'", reader.getString(), start);
            }
        }
        return new Selector(text);
    }

    /** getPlayers: resolves the selector for the context's source; none found is an error. */
    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String text = context.getArgument(name, Selector.class).text();
        class_2168 source = context.getSource();
        List<class_3222> online = source.method_9211().method_3760().method_14571();
        List<class_3222> found = new ArrayList<>();
        switch (text) {
            case "@s" -> { if (source.method_44023() != null) found.add(source.method_44023()); }
            case "@a" -> found.addAll(online);
            case "@p" -> {
                class_3222 self = source.method_44023();
                double x = self != null ? self.method_23317() : 0, y = self != null ? self.method_23318() : 0, z = self != null ? self.method_23321() : 0;
                class_3222 nearest = null;
                double best = Double.MAX_VALUE;
                for (class_3222 p : online) {
                    if (p.method_73183() != source.method_9225()) continue;
                    double dx = p.method_23317() - x, dy = p.method_23318() - y, dz = p.method_23321() - z;
                    double d = dx * dx + dy * dy + dz * dz;
                    if (d < best) { best = d; nearest = p; }
                }
                if (nearest != null) found.add(nearest);
            }
            // Text is matched only against player names, so a UUID given here finds no one, unlike
            // Minecraft, which resolves a UUID to its entity.
            default -> {
                for (class_3222 p : online) {
                    if (p.method_5477().getString().equalsIgnoreCase(text)) { found.add(p); break; }
                }
            }
        }
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }
}
