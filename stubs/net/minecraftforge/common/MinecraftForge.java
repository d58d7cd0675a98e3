// Заглушка MinecraftForge: для сборки и запуска мода здесь. Каждая новая игра получает новую шину Forge.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /**
     * Unlike Forge, where this field is final.
     */
    public static IEventBus EVENT_BUS = new EventBus();
}
