// Заглушка MouseHandler из Minecraft: для сборки и запуска мода здесь. Во время игры мышь захвачена.
package net.minecraft.client;

public class MouseHandler {
    private boolean mouseGrabbed = true;

    public void m_91601_() { // grabMouse
        mouseGrabbed = true;
    }

    public void m_91602_() { // releaseMouse
        mouseGrabbed = false;
    }

    public boolean m_91600_() { // isMouseGrabbed
        return mouseGrabbed;
    }
}
