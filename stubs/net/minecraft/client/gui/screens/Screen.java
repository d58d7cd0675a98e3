// Заглушка экрана Minecraft: для сборки и запуска мода здесь.
package net.minecraft.client.gui.screens;

public class Screen {
}
