// Заглушка CommandDispatcher из Brigadier: для сборки и запуска мода здесь.
// Разбирает строку команды по дереву зарегистрированных узлов и выполняет команду последнего узла.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> commands = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.add(command);
    }

    // Выполняет строку команды (без '/') от имени source
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        List<? extends ArgumentBuilder<S, ?>> nodes = commands;
        ArgumentBuilder<S, ?> node = null;
        for (String word : split(input)) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> candidate : nodes) {
                // Takes the first usable child in registration order, and a failed parse throws at
                // once, unlike Brigadier, which tries each relevant child and keeps the best
                // parse.
                if (candidate.canUse(source) && candidate.accepts(word, context)) {
                    next = candidate;
                    break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException((node == null ? "Unknown command: " : "Incorrect argument for command: ") + word);
            }
            node = next;
            nodes = next.getArguments();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }

    // Делит строку на слова; строка в кавычках (с экранированием \" и \\) остаётся одним словом вместе с кавычками
    private static List<String> split(String input) throws CommandSyntaxException {
        List<String> words = new ArrayList<>();
        int i = 0;
        while (i < input.length()) {
            int start = i;
            if (input.charAt(i) == ' ') {
                i++;
                continue;
            }
            if (input.charAt(i) == '"') {
                i++;
                while (i < input.length() && input.charAt(i) != '"') {
                    i += input.charAt(i) == '\\' ? 2 : 1;
                }
                if (i >= input.length()) {
                    throw new CommandSyntaxException("Unclosed quoted string");
                }
                i++;
            } else {
                while (i < input.length() && input.charAt(i) != ' ') {
                    i++;
                }
            }
            // Quoted words keep their quotes and backslashes here, while Brigadier's quoted
            // reading strips them.
            words.add(input.substring(start, i));
        }
        return words;
    }
}
