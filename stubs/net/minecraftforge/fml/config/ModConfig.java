// Заглушка ModConfig из Forge: для сборки и запуска мода здесь.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
