// Заглушка LanguageInfo из Minecraft: для сборки и запуска мода здесь.
package net.minecraft.client.resources.language;

public class LanguageInfo {
    private final String code;

    public LanguageInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
