// Заглушка Mth из Minecraft: для сборки и запуска мода здесь.
package net.minecraft.util;

public class Mth {
    public static float m_14036_(float value, float min, float max) { // clamp
        return Math.min(Math.max(value, min), max);
    }

    public static int m_14045_(int value, int min, int max) { // clamp
        return Math.min(Math.max(value, min), max);
    }
}
