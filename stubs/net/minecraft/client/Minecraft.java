// Заглушка клиента Minecraft: для сборки и запуска мода здесь. Рендерер не воссоздаётся:
// всё, что клиент показал бы (чат, строка действий, звуки, отрисовка, пакеты), печатается и сохраняется в shown.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.LanguageManager;

public class Minecraft {
    private static Minecraft instance;

    public final Font f_91062_ = new Font(); // font
    public final Gui f_91065_ = new Gui(); // gui
    public final MouseHandler f_91067_ = new MouseHandler(); // mouseHandler
    public ClientLevel f_91073_; // level
    public LocalPlayer f_91074_; // player
    public Screen f_91080_; // screen
    public final List<String> shown = new ArrayList<>();

    private final User user;
    private final LanguageManager languageManager = new LanguageManager();
    private final Window window = new Window();

    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    public static Minecraft m_91087_() { // getInstance
        return instance;
    }

    public User m_91094_() { // getUser
        return user;
    }

    public LanguageManager m_91102_() { // getLanguageManager
        return languageManager;
    }

    public Window m_91268_() { // getWindow
        return window;
    }

    // Печатает то, что игра показала бы игроку
    public void show(String line) {
        System.out.println(line);
        shown.add(line);
    }
}
