// Заглушка LanguageManager из Minecraft: для сборки и запуска мода здесь. По умолчанию en_us.
package net.minecraft.client.resources.language;

public class LanguageManager {
    private LanguageInfo selected = new LanguageInfo("en_us");

    public LanguageInfo m_118983_() { // getSelected
        return selected;
    }

    public void setSelected(String code) {
        selected = new LanguageInfo(code);
    }
}
