/*
 * Sends a whole list of log strings from server to client and hands it to
 * MyMod.INSTANCE.updateClientMessageLog. Encoding writes the list size and then each string in
 * order. Decoding reads the count and then that many strings into a new ArrayList. handle applies
 * the list only when both mc.f_91073_ and mc.f_91074_ are set.
 */
package com.example.mymod;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncMessageLogPacket
{
    private final List<String> messageLog;

    // Конструктор
    public SyncMessageLogPacket(List<String> messageLog)
    {
        // The given list is stored as-is, so toBytes writes whatever it contains when the packet
        // is sent.
        this.messageLog = messageLog;
    }

    // Конструктор для декодирования
    public SyncMessageLogPacket(FriendlyByteBuf buf)
    {
        this.messageLog = new ArrayList<>();
        // The count comes first so the loop knows how many strings follow. An empty log encodes as
        // 0 and decodes to an empty list.
        int size = buf.m_130242_();
        for (int i = 0; i < size; i++)
        {
            messageLog.add(buf.m_130136_(32767)); // Читаем строки длиной не более 32767 символов, как при записи
        }
    }

    // Кодирование пакета
    public void toBytes(FriendlyByteBuf buf)
    {
        buf.m_130130_(messageLog.size());
        for (String message : messageLog)
        {
            buf.m_130070_(message); // Записываем строки
        }
    }

    // Обработка пакета
    public void handle(Supplier<NetworkEvent.Context> ctx)
    {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() ->
        {
            Minecraft mc = Minecraft.m_91087_();
            // If either field is null, the received log is dropped without any message, yet the
            // packet is still marked handled.
            if (mc.f_91073_ != null && mc.f_91074_ != null)
            {
                MyMod.LOGGER.info("Получен журнал сообщений от сервера: " + String.join(", ", this.messageLog));
                MyMod.INSTANCE.updateClientMessageLog(this.messageLog); // Обновляем лог на клиенте
            }
        });
        context.setPacketHandled(true);
    }
}
