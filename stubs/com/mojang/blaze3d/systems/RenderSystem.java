// Заглушка RenderSystem из Minecraft (Blaze3D): для сборки и запуска мода здесь.
// Хранит состояние отрисовки; текстуру ищет в classpath и предупреждает, если её нет, как игра.
package com.mojang.blaze3d.systems;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static boolean blend;
    public static int[] scissor;
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

    public static void m_69478_() { // enableBlend
        blend = true;
    }

    public static void m_69453_() { // defaultBlendFunc
    }

    public static void m_69461_() { // disableBlend
        blend = false;
    }

    public static void m_157456_(int slot, ResourceLocation texture) { // setShaderTexture
        if (RenderSystem.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) == null) {
            Minecraft.m_91087_().show("[warn] Failed to load texture: " + texture);
        }
        shaderTextures[slot] = texture;
    }

    public static ResourceLocation getShaderTexture(int slot) {
        return shaderTextures[slot];
    }

    public static void m_69488_(int x, int y, int width, int height) { // enableScissor
        scissor = new int[] {x, y, width, height};
    }

    public static void m_69471_() { // disableScissor
        scissor = null;
    }
}
