// Stand-in for Brigadier's CommandDispatcher (not Brigadier's code): holds the command tree, parses input against it and runs the command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);

    public CommandNode<S> getRoot() { return root; }

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        // This returns the node stored under the literal in the root, which after a merge is the
        // earlier node; Brigadier's register returns the newly built node instead.
        return root.getChild(command.getLiteral());
    }

    /** Parses and runs one command line (no leading slash). Nodes whose requires() fails for the source are invisible. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> parse = parse(root, new StringReader(input), source, new LinkedHashMap<>(), null);
        if (parse.cursor < input.length()) {
            if (parse.error != null) throw parse.error;
            if (parse.node == root) throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, parse.cursor);
            throw new CommandSyntaxException("Incorrect argument for command", input, parse.cursor);
        }
        if (parse.node == root || parse.node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, parse.cursor);
        }
        // Only the command of the last node reached runs; unlike Brigadier, this stub has no
        // redirect, fork or result callback to follow.
        return parse.node.getCommand().run(new CommandContext<>(source, input, parse.arguments));
    }

    private record Parse<S>(CommandNode<S> node, int cursor, Map<String, Object> arguments, CommandSyntaxException error) {}

    private Parse<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments, CommandSyntaxException error) {
        int start = reader.getCursor();
        Parse<S> best = new Parse<>(node, start, arguments, error);
        if (!reader.canRead()) return best;
        if (node != root) {
            if (reader.peek() != ' ') {
                return new Parse<>(node, start, arguments,
                        new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader.getString(), start));
            }
            start++;
        }
        // A literal child naming the next word is the only candidate; otherwise the argument children are tried in order.
        StringReader peekReader = new StringReader(reader);
        peekReader.setCursor(start);
        CommandNode<S> literal = node.getChild(peekReader.readUnquotedString());
        List<CommandNode<S>> candidates = literal != null && literal.isLiteral() ? List.of(literal)
                : node.getChildren().stream().filter(c -> !c.isLiteral()).toList();
        CommandSyntaxException firstError = null;
        for (CommandNode<S> child : candidates) {
            if (!child.canUse(source)) continue;
            StringReader childReader = new StringReader(reader);
            childReader.setCursor(start);
            Map<String, Object> childArgs = new LinkedHashMap<>(arguments);
            try {
                child.parse(childReader, childArgs);
                if (childReader.canRead() && childReader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader.getString(), childReader.getCursor());
                }
            } catch (CommandSyntaxException e) {
                if (firstError == null) firstError = e;
                continue;
            }
            Parse<S> result = parse(child, childReader, source, childArgs, null);
            if (result.cursor == reader.getString().length() && result.error == null) return result;
            if (result.cursor > best.cursor || best.node == node) best = result;
        }
        if (best.node == node && firstError != null) best = new Parse<>(node, best.cursor, arguments, firstError);
        return best;
    }
}
