// Заглушка чата Minecraft: для сборки и запуска мода здесь. Сообщение печатается строкой [chat].
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class ChatComponent {
    public void m_93785_(Component message) { // addMessage
        Minecraft.m_91087_().show("[chat] " + message.getString());
    }
}
