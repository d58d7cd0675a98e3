// Заглушка NamedGuiOverlay из Forge: для сборки и запуска мода здесь.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id) {
}
