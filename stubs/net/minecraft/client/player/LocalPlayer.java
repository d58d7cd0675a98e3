// Заглушка игрока клиента Minecraft: для сборки и запуска мода здесь. Строка действий и звуки печатаются.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(String name) {
        super(name);
    }

    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage
        if (actionBar) {
            Minecraft.m_91087_().show("[action bar] " + message.getString());
        } else {
            Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(message);
        }
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound
        Minecraft.m_91087_().show("[sound] " + sound.location().path());
    }
}
