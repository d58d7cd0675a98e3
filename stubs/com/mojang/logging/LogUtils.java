// Заглушка LogUtils из библиотеки логирования Mojang: для сборки и запуска мода здесь.
package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtils {
    // getLogger: логгер slf4j вызывающего класса
    public static Logger getLogger() {
        return LoggerFactory.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }
}
