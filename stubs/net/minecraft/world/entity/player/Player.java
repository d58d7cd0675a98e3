// Заглушка игрока Minecraft: для сборки и запуска мода здесь.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;

public class Player {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public Component m_7755_() { // getName
        return Component.m_237113_(name);
    }
}
