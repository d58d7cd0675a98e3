// Заглушка ArgumentType из Brigadier: для сборки и запуска мода здесь.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    // Разбирает одно слово командной строки
    T parse(String word) throws CommandSyntaxException;
}
