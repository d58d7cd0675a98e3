// Заглушка звука Minecraft: для сборки и запуска мода здесь.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
