package com.example.mymod;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class MessageSender
{
    /**
     * Отправляет личное сообщение указанному игроку.
     *
     * @param player  Цель отправки (игрок).
     * @param message Текст сообщения.
     */
    public static void sendPersonalMessage(ServerPlayer player, String message)
    {
        // Only the given player receives this packet. The packet class must already be registered
        // in MyModNetwork.register.
        MyModNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new MessagePersonalLogPacket(message)
        );
    }
}
