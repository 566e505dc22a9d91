// Stand-in for the host's overlay render event; Text is posted once a frame with the screen's size.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;

public class RenderGameOverlayEvent {
    public static class Text {
        public final ScaledResolution resolution;

        public Text(ScaledResolution resolution) {
            this.resolution = resolution;
        }
    }
}
