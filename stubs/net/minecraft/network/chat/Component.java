// Заглушка текстового компонента Minecraft: для сборки и запуска мода здесь.
package net.minecraft.network.chat;

public class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) { // literal
        return new Component(text);
    }

    public String getString() {
        return text;
    }
}
