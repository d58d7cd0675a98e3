// Заглушка Event из Forge: для сборки и запуска мода здесь.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Any event can be canceled here; Forge throws for events not marked cancelable.
     */
    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }
}
