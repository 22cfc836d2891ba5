// Stand-in for Brigadier's ArgumentBuilder: collects children, requirement and command of one node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;

import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final CommandNode<S> node;

    protected ArgumentBuilder(String name, ArgumentType<?> type) {
        node = new CommandNode<>(name, type);
    }

    protected abstract T getThis();

    public T then(ArgumentBuilder<S, ?> argument) {
        node.children.add(argument.build());
        return getThis();
    }

    public T executes(Command<S> command) {
        node.command = command;
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        node.requirement = requirement;
        return getThis();
    }

    /**
     * Returns the same node on every call, whereas Brigadier builds a new node each time.
     */
    public CommandNode<S> build() {
        return node;
    }
}
