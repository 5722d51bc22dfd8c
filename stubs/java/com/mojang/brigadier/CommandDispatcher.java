/* Stand-in for Brigadier's CommandDispatcher: a command tree, parsed word by word against the source's rights. */
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", null, source -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Runs the command; a node the source may not use is as good as missing. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        for (String word : input.trim().split(" +")) {
            CommandNode<S> next = null;
            CommandSyntaxException failure = null;
            // Children are tried in the order they were added in this stub, so an argument node
            // added earlier can take a word that a later literal names; Brigadier tries the
            // literal whose name matches first.
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) continue;
                if (child instanceof LiteralCommandNode<S> literal && literal.getName().equals(word)) {
                    next = child;
                    break;
                }
                if (child instanceof ArgumentCommandNode<S, ?> argument) {
                    try {
                        arguments.put(argument.getName(), argument.getType().parse(word));
                        next = child;
                        break;
                    } catch (CommandSyntaxException e) {
                        failure = e;
                    }
                }
            }
            if (next == null) {
                if (failure != null) throw failure;
                throw new CommandSyntaxException(node == root ? "Unknown or incomplete command" : "Incorrect argument for command");
            }
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
