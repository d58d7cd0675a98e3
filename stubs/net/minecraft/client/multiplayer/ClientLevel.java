// Заглушка мира клиента Minecraft: для сборки и запуска мода здесь.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
