/*
 * Carries a text and a display duration in milliseconds from server to client, and on the client
 * passes them to MyModClient.showCustomMessage. The sending constructor rejects null text, text
 * over 32767 characters and negative durations. The buffer constructor reads the string and then
 * the int, the same order toBytes writes them, and checks the duration again. handle puts the
 * display step into queued work and marks the packet handled at once.
 */
package com.example.mymod;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class MessageShowCustomMessage
{
    private static final int MAX_STRING_LENGTH = 32767; // Максимальная длина строки
    private final String message; // Сообщение
    private final int duration; // Длительность отображения в мс

    // Конструктор с проверкой входных данных
    public MessageShowCustomMessage(String message, int duration)
    {
        // The 32767 cap is the same limit the decoder reads with, so text accepted here can also
        // be read back on the receiving end.
        if (message == null || message.length() > MAX_STRING_LENGTH)
        {
            throw new IllegalArgumentException(
                    "Сообщение не может быть null и должно быть длиной <= " + MAX_STRING_LENGTH);
        }
        if (duration < 0)
        {
            throw new IllegalArgumentException("Длительность не может быть отрицательной.");
        }
        this.message = message;
        this.duration = duration;
    }

    // Конструктор для декодирования пакета
    public MessageShowCustomMessage(FriendlyByteBuf buf)
    {
        this.message = buf.m_130136_(MAX_STRING_LENGTH);
        // The int must be read after the string, mirroring toBytes; reading them in another order
        // would misread the bytes.
        this.duration = buf.readInt();

        // Дополнительная проверка после декодирования
        if (this.duration < 0)
        {
            // A negative duration from the wire throws inside the constructor, so no packet object
            // exists and handle never runs for it.
            throw new IllegalArgumentException("Длительность не может быть отрицательной.");
        }
    }

    // Метод для кодирования пакета
    public void toBytes(FriendlyByteBuf buf)
    {
        // The length is checked again just before writing, so the encoded string never exceeds
        // what the receiving decoder accepts.
        if (this.message.length() > MAX_STRING_LENGTH)
        {
            throw new IllegalArgumentException("Сообщение превышает максимальную длину: " + MAX_STRING_LENGTH);
        }
        buf.m_130070_(this.message);     // Записываем строку
        buf.writeInt(this.duration);   // Записываем целое число
    }

    // Метод обработки пакета
    public void handle(Supplier<NetworkEvent.Context> contextSupplier)
    {
        NetworkEvent.Context context = contextSupplier.get();
        if (context == null)
        {
            throw new IllegalStateException("Context не может быть null.");
        }
        // The reception side is checked inside the queued work. When the packet is received on the
        // server, it is only reported to stderr and nothing is shown.
        context.enqueueWork(() ->
        {
            // Убедитесь, что это клиентская сторона
            if (context.getDirection().getReceptionSide().isClient())
            {
                System.out.println("Packet received on client: " + this.message + ", duration: " + this.duration);

                // Вызов клиентского метода для отображения сообщения
                MyModClient.showCustomMessage(this.message, this.duration);
            }
            else
            {
                // Если это серверная сторона, игнорировать
                System.err.println("Packet received on server side, but it was intended for the client.");
            }
        });
        // This runs straight away, before the queued work has executed.
        context.setPacketHandled(true);
    }
}
