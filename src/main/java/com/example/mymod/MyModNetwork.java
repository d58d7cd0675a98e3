package com.example.mymod;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Both sides accept only an exact match of PROTOCOL_VERSION, so a peer with any other value is
 * refused on this channel.
 */
public class MyModNetwork
{
    // Версия протокола
    private static final String PROTOCOL_VERSION = "1";

    // Канал для отправки пакетов
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation("pm", "main_channel"))
            .clientAcceptedVersions(PROTOCOL_VERSION::equals)    // Клиент принимает версию протокола
            .serverAcceptedVersions(PROTOCOL_VERSION::equals)    // Сервер принимает версию протокола
            .networkProtocolVersion(() -> PROTOCOL_VERSION)      // Устанавливаем версию сетевого протокола
            .simpleChannel();                                    // Создаем канал

    // Регистрация сетевых пакетов
    public static void register()
    {
        // IDs follow registration order: 0 for SyncMessageLogPacket, 1 for
        // MessageShowCustomMessage and 2 for MessagePersonalLogPacket. Client and server must
        // register in the same order, so new packets go at the end. Reordering changes the IDs and
        // needs a new PROTOCOL_VERSION. All three are accepted only in the server-to-client
        // direction.
        int id = 0; // Уникальный идентификатор для регистрации пакета

        // Регистрация пакета для отправки лога сообщений
        CHANNEL.registerMessage(
                id++,                                                                  // ID пакета
                SyncMessageLogPacket.class,                                            // Класс пакета
                SyncMessageLogPacket::toBytes,                                         // Метод кодирования
                SyncMessageLogPacket::new,                                             // Метод декодирования
                SyncMessageLogPacket::handle,                                          // Метод обработки пакета
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)               // Поток: от сервера к клиенту
        );

        // Регистрация пакета для отображения кастомного сообщения
        CHANNEL.registerMessage(
                id++,                                                                  // ID пакета
                MessageShowCustomMessage.class,                                        // Класс пакета
                MessageShowCustomMessage::toBytes,                                     // Метод кодирования
                MessageShowCustomMessage::new,                                         // Метод декодирования
                MessageShowCustomMessage::handle,                                      // Метод обработки пакета
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)               // Поток: от сервера к клиенту
        );

        // Регистрация пакета для отправки личного сообщения
        CHANNEL.registerMessage(
                id++,                                                                  // ID пакета
                MessagePersonalLogPacket.class,                                        // Класс пакета
                MessagePersonalLogPacket::toBytes,                                     // Метод кодирования
                MessagePersonalLogPacket::new,                                         // Метод декодирования
                MessagePersonalLogPacket::handle,                                      // Метод обработки пакета
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)               // Поток: от сервера к клиенту
        );
    }

}
