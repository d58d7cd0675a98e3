// Заглушка LogicalSide из Forge: для сборки и запуска мода здесь.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
