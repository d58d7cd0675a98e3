// Заглушка PacketDistributor из Forge: для сборки и запуска мода здесь.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(none -> MinecraftServer.current().players);

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) {
        this.players = players;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(players.apply(input.get()));
    }

    public PacketTarget noArg() {
        return with(() -> null);
    }

    /**
     * Holds a player list; Forge's PacketTarget instead holds a function that sends the packet.
     */
    public record PacketTarget(List<ServerPlayer> players) {
    }
}
