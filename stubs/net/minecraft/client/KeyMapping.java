// Заглушка KeyMapping из Minecraft: для сборки и запуска мода здесь. Привязка знает свою клавишу GLFW;
// каждое нажатие клавиши — один щелчок, m_90859_ отдаёт его один раз.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<Integer, KeyMapping> MAP = new HashMap<>();
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        MAP.put(key, this);
    }

    // click: нажатие клавиши засчитывается её привязке
    public static void click(int key) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) {
            mapping.clickCount++;
        }
    }

    // releaseAll: новая игра начинается без накопленных щелчков
    public static void releaseAll() {
        MAP.values().forEach(mapping -> mapping.clickCount = 0);
    }

    public boolean m_90859_() { // consumeClick
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
