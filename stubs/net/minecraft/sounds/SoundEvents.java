// Заглушка SoundEvents из Minecraft: для сборки и запуска мода здесь.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12497_ = new SoundEvent(new ResourceLocation("minecraft", "ui.toast.in")); // UI_TOAST_IN
    public static final SoundEvent f_12490_ = new SoundEvent(new ResourceLocation("minecraft", "ui.button.click")); // UI_BUTTON_CLICK
}
