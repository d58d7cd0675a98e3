// Заглушка RenderGuiOverlayEvent из Forge: для сборки и запуска мода здесь.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/**
 * Holds only pose stack and overlay; Forge's event also gives window and partial tick.
 */
public class RenderGuiOverlayEvent extends Event {
    private final PoseStack poseStack;
    private final NamedGuiOverlay overlay;

    public RenderGuiOverlayEvent(PoseStack poseStack, NamedGuiOverlay overlay) {
        this.poseStack = poseStack;
        this.overlay = overlay;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public NamedGuiOverlay getOverlay() {
        return overlay;
    }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(PoseStack poseStack, NamedGuiOverlay overlay) {
            super(poseStack, overlay);
        }
    }
}
