// Заглушка FMLEnvironment из Forge: для сборки и запуска мода здесь. Игра-заглушка — всегда клиент.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
