// Заглушка CommandSourceStack из Minecraft: для сборки и запуска мода здесь. Источник команды — игрок.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    // hasPermission: в этом мире читы включены, хозяин — оператор (уровень 4), вошедшие игроки — нет (0)
    public boolean m_6761_(int level) {
        return (player.isLocal() ? 4 : 0) >= level;
    }

    public void m_81354_(Component message, boolean allowLogging) { // sendSuccess: ответ в чат отправителя
        // allowLogging is ignored here, whereas Minecraft also informs operators.
        player.sendSystemMessage(message);
    }
}
