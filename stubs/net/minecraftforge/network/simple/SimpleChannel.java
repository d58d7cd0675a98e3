// Заглушка SimpleChannel из Forge: для сборки и запуска мода здесь.
// Сообщение кодируется (сначала его id) для каждого игрока цели; клиент этого игрока декодирует и обрабатывает его,
// о других игроках печатается, что и кому ушло.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public final ResourceLocation name;
    public final Map<Class<?>, Message<?>> messages = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        // An empty direction becomes PLAY_TO_CLIENT here, while Forge lets such a message go both
        // ways and takes the context direction from how the packet arrived.
        Message<M> message = new Message<>(id, encoder, decoder, handler, direction.orElse(NetworkDirection.PLAY_TO_CLIENT));
        messages.put(type, message);
        byId.put(id, message);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> type = (Message<M>) messages.get(message.getClass());
        for (ServerPlayer player : target.players()) {
            FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            buffer.m_130130_(type.id());
            type.encoder().accept(message, buffer);
            Message<?> received = byId.get(buffer.m_130242_());
            // The local player's client handles the message at once within this call, while Forge
            // sends it over the connection and handles it later on the network thread.
            if (player.isLocal()) {
                receive(received, buffer);
            } else {
                Minecraft.m_91087_().show("[packet] " + name + " " + describe(received.decoder().apply(buffer)) + " to " + player.m_7755_().getString());
            }
        }
    }

    // Класс и поля сообщения, как их декодирует клиент другого игрока
    private static String describe(Object message) {
        StringJoiner fields = new StringJoiner(", ", message.getClass().getSimpleName() + "{", "}");
        for (Field field : message.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                try {
                    fields.add(field.getName() + "=" + field.get(message));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields.toString();
    }

    private <M> void receive(Message<M> type, FriendlyByteBuf buffer) {
        M message = type.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(type.direction());
        type.handler().accept(message, () -> context);
    }

    public record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                             BiConsumer<M, Supplier<NetworkEvent.Context>> handler, NetworkDirection direction) {
    }
}
