// Заглушка GuiComponent из Minecraft: для сборки и запуска мода здесь. Прямоугольник и текстура печатаются.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class GuiComponent {
    public static void m_93172_(PoseStack poseStack, int x1, int y1, int x2, int y2, int color) { // fill
        Minecraft.m_91087_().show(String.format("[fill] (%d, %d)-(%d, %d) #%08X", x1, y1, x2, y2, color));
    }

    public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height,
                                int textureWidth, int textureHeight) { // blit
        Minecraft.m_91087_().show(String.format("[blit] %s at (%d, %d) %dx%d", RenderSystem.getShaderTexture(0), x, y, width, height));
    }
}
