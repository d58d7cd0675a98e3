/*
 * Stores the text, a show flag, the current time and the duration in MyMod's shared state so the
 * message can be displayed later. When mc.f_91074_ is null, nothing is stored.
 */
package com.example.mymod;

import net.minecraft.client.Minecraft;

public class MyModClient
{
    public static void showCustomMessage(String message, int duration)
    {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null)
        {
            // Отладочное сообщение
            System.out.println("Displaying custom message: " + message + " for " + duration + " ms");

            // Установить сообщение и время показа
            MyMod.setCustomMessage(message);
            MyMod.setShowMessage(true);
            // The start time is in wall-clock milliseconds, the same unit the duration arrives in.
            MyMod.setMessageStartTime(System.currentTimeMillis());
            MyMod.setDisplayDuration(duration);
        }
    }
}
