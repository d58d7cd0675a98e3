/*
 * Logs two info lines: a fixed notice that client events are registered, then a value read through
 * the client's Minecraft object.
 */
package com.example.mymod;

import net.minecraft.client.Minecraft;

public class ClientProxy
{
    public static void registerClientEvents()
    {
        MyMod.LOGGER.info("Клиентские события зарегистрированы!");

        // Логируем имя пользователя Minecraft
        Minecraft mc = Minecraft.m_91087_();
        MyMod.LOGGER.info("Minecraft запущен: {}", mc.m_91094_().m_92546_());
    }
}
