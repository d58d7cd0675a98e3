// Заглушка Gui из Minecraft: для сборки и запуска мода здесь.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;

public class Gui {
    private final ChatComponent chat = new ChatComponent();

    public ChatComponent m_93076_() { // getChat
        return chat;
    }
}
