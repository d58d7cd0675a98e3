// Заглушка IEventBus из Forge: для сборки и запуска мода здесь.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    // Объект — его открытые методы экземпляра с @SubscribeEvent, класс — его открытые статические
    void register(Object target);

    // Вызывает каждого слушателя, чей параметр принимает событие; true — событие отменено
    boolean post(Event event);
}
