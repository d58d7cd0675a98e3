package com.example.mymod;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config
{
    // Общая конфигурация
    public static final ForgeConfigSpec COMMON_CONFIG;

    // Параметры конфигурации
    public static final ForgeConfigSpec.BooleanValue ENABLE_MESSAGE_LOG;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SHAKING_TEXT;

    /**
     * All fields are final and set once here, on first use of the class. Every define must come
     * before build(), since keys added after it would not be part of COMMON_CONFIG.
     */
    static
    {
        // Билдер конфигурации
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Добавляем комментарий "PM configuration"
        builder.comment("PM configuration");

        // Параметры конфигурации
        ENABLE_MESSAGE_LOG = builder
                .comment("Enable message log")
                .define("enableMessageLog", true); // Параметр по умолчанию - включён

        ENABLE_SHAKING_TEXT = builder
                .comment("Enable shaking text effects")
                .define("enableShakingText", true); // Параметр по умолчанию - включён

        // Строим конфигурацию и назначаем её в COMMON_CONFIG
        COMMON_CONFIG = builder.build();
    }
}
