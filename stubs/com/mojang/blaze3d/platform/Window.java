// Заглушка окна Minecraft (Blaze3D): для сборки и запуска мода здесь. Окно 854×480, масштаб интерфейса 2.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width = 854;
    private final int height = 480;
    private final double guiScale = 2;

    public int m_85445_() { // getGuiScaledWidth
        return (int) (width / guiScale);
    }

    public int m_85446_() { // getGuiScaledHeight
        return (int) (height / guiScale);
    }

    public double m_85449_() { // getGuiScale
        return guiScale;
    }
}
