// Заглушка FMLClientSetupEvent из Forge: для сборки и запуска мода здесь. Событие шины мода.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
