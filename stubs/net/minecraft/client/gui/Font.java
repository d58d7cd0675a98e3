// Заглушка шрифта Minecraft: для сборки и запуска мода здесь. Высота строки 9, ширина 6 на символ; текст печатается.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class Font {
    public final int f_92714_ = 9; // lineHeight

    public int m_92895_(String text) { // width
        return text.length() * 6;
    }

    public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) { // draw
        Minecraft.m_91087_().show(String.format("[draw] \"%s\" at (%d, %d) #%08X", text, (int) x, (int) y, color));
        return (int) x + m_92895_(text);
    }
}
