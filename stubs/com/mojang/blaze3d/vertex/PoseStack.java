// Заглушка PoseStack из Minecraft (Blaze3D): для сборки и запуска мода здесь. Рендерер не воссоздаётся.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
