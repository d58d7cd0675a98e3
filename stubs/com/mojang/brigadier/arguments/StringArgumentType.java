// Заглушка StringArgumentType из Brigadier: для сборки и запуска мода здесь.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    // string: строка в кавычках или одно слово
    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        // Any word without a leading double quote is returned whole, while Brigadier allows only
        // letters, digits and _-.+ unquoted and throws on an unclosed quote.
        if (!word.startsWith("\"")) {
            return word;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < word.length() - 1; i++) {
            char c = word.charAt(i);
            if (c == '\\') {
                c = word.charAt(++i);
                if (c != '"' && c != '\\') {
                    throw new CommandSyntaxException("Invalid escape sequence '" + c + "' in quoted string");
                }
            }
            text.append(c);
        }
        return text.toString();
    }
}
