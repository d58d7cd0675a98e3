// Заглушка NetworkEvent из Forge: для сборки и запуска мода здесь.
package net.minecraftforge.network;

import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final NetworkDirection direction;

        public Context(NetworkDirection direction) {
            this.direction = direction;
        }

        // Работа выполняется в потоке принимающей стороны; здесь это тот же поток
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
        }

        public NetworkDirection getDirection() {
            return direction;
        }
    }
}
