// Заглушка ModLoadingContext из Forge: для сборки и запуска мода здесь. Загружаемый мод, его шина и настройки.
package net.minecraftforge.fml;

import java.util.EnumMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static ModLoadingContext current;

    public final String modId;
    public final IEventBus modBus = new EventBus();
    public final Map<ModConfig.Type, ForgeConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModLoadingContext(String modId) {
        this.modId = modId;
        // get() returns the last context created here, while Forge keeps the active context for
        // each thread.
        current = this;
    }

    public static ModLoadingContext get() {
        return current;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(type, spec);
    }
}
