// Заглушка игрока на сервере Minecraft: для сборки и запуска мода здесь.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(String name) {
        super(name);
    }

    // Игрок этого клиента; остальные вошли на встроенный сервер с других клиентов
    public boolean isLocal() {
        return m_7755_().getString().equals(Minecraft.m_91087_().m_91094_().m_92546_());
    }

    // sendSystemMessage: чат своего клиента показывает сообщение, о чужом печатается, кому оно ушло
    public void sendSystemMessage(Component message) {
        if (isLocal()) {
            Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(message);
        } else {
            Minecraft.m_91087_().show("[chat to " + m_7755_().getString() + "] " + message.getString());
        }
    }
}
