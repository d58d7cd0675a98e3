// Заглушка CommandSyntaxException из Brigadier: для сборки и запуска мода здесь.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
