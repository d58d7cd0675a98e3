// Заглушка EntityArgument из Minecraft: для сборки и запуска мода здесь.
// @a — все игроки сервера, @s и @p — отправитель, иначе имя игрока.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91470_() { // players
        return new EntityArgument();
    }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        // Only @a, @p and @s pass here, while the game also accepts @r and rejects @e for players
        // with another message.
        if (word.startsWith("@") && !List.of("@a", "@p", "@s").contains(word)) {
            throw new CommandSyntaxException("Unknown selector type '" + word + "'");
        }
        return word;
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) // getPlayers
            throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        List<ServerPlayer> players = switch (selector) {
            case "@a" -> MinecraftServer.current().players;
            // @p is always the sender here, not the nearest player as in the game.
            case "@p", "@s" -> List.of(context.getSource().getPlayer());
            default -> MinecraftServer.current().players.stream()
                    .filter(player -> player.m_7755_().getString().equals(selector)).toList();
        };
        if (players.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return players;
    }
}
