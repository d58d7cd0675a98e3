// Заглушка FriendlyByteBuf из Minecraft: для сборки и запуска мода здесь, поверх ByteBuf из netty.
// VarInt; строки — UTF-8 с длиной в байтах как VarInt.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a netty ByteBuf and offers only the six methods below, whereas Minecraft's FriendlyByteBuf
 * itself extends ByteBuf and has all of its methods.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public int m_130242_() { // readVarInt
        int value = 0;
        for (int i = 0; i < 5; i++) {
            byte b = source.readByte();
            value |= (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalArgumentException("VarInt too big");
    }

    public FriendlyByteBuf m_130130_(int value) { // writeVarInt
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public String m_130136_(int maxLength) { // readUtf
        int length = m_130242_();
        if (length < 0 || length > maxLength * 4) {
            throw new IllegalArgumentException("The received encoded string buffer length is not allowed (" + length + " bytes, max " + maxLength * 4 + ")");
        }
        String text = source.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
        }
        return text;
    }

    public FriendlyByteBuf m_130070_(String text) { // writeUtf
        if (text.length() > 32767) {
            throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max 32767)");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public int readInt() {
        return source.readInt();
    }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }
}
