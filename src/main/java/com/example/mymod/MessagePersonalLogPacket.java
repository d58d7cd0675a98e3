package com.example.mymod;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

public class MessagePersonalLogPacket
{
    private final String message;

    // Конструктор для отправки пакета
    public MessagePersonalLogPacket(String message)
    {
        this.message = message;
    }

    // Конструктор для чтения пакета из буфера
    public MessagePersonalLogPacket(FriendlyByteBuf buffer)
    {
        // Decoding must mirror toBytes: exactly one string and nothing else, so both sides have to
        // change together.
        this.message = buffer.m_130136_(32767); // Чтение строки длиной не более 32767 символов, как при записи
    }

    // Метод для отправки пакета в буфер
    public void toBytes(FriendlyByteBuf buffer)
    {
        buffer.m_130070_(this.message); // Отправляем строку в буфер
    }

    // Метод обработки пакета на клиенте
    public void handle(Supplier<NetworkEvent.Context> contextSupplier)
    {
        NetworkEvent.Context context = contextSupplier.get();

        // The log and the chat are updated from the queued work rather than directly from the
        // network handler.
        context.enqueueWork(() ->
        {
            // Добавляем сообщение в лог клиента
            MyMod.addClientLog(this.message);

            // Отображаем сообщение как чат-сообщение
            Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(
                    Component.m_237113_("Личное сообщение: " + this.message));
        });

        // The packet is marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
