// Заглушка встроенного сервера Minecraft: для сборки и запуска мода здесь. Его игроки и команды.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private static MinecraftServer current;

    public final List<ServerPlayer> players = new ArrayList<>();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    public MinecraftServer() {
        current = this;
    }

    public static MinecraftServer current() {
        return current;
    }
}
