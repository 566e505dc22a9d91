/*
 * Draws one coloured subtitle line just below the screen's middle, using the same countdown fade
 * as the other overlay renderers. setSubtitle stores the text, colour and count. Each Text overlay
 * event draws the line and decrements the count until it reaches zero.
 */
package com.bribevel.futurestuff.renderers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.opengl.GL11;

public class SubtitleRenderer {
    public static SubtitleRenderer instance;

    private String subtitle = "";
    private int displayTicks = 0;
    /**
     * Kept to measure how far into the fade-in the countdown is.
     */
    private int maxTicks;
    private float opacity = 0.0f;
    private float scale = 1.0f;
    private int color = 0xFFFFFF; // Cor branca

    /**
     * Lazily creates the shared instance that ClientProxy registers.
     */
    public static SubtitleRenderer getInstance() {
        if (instance == null) {
            instance = new SubtitleRenderer();
        }
        return instance;
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Text event) {
        // Empty text or an exhausted count skips drawing entirely, so nothing shows until
        // setSubtitle runs.
        if (!subtitle.isEmpty() && displayTicks > 0) {
            Minecraft mc = Minecraft.func_71410_x();
            int width = event.resolution.func_78326_a();
            int height = event.resolution.func_78328_b();

            // Calcular opacidade baseada no tempo
            if (displayTicks >= maxTicks - 10) {
                opacity = 0.2f;
            } else if (displayTicks >= maxTicks - 20) {
                opacity = 0.4f;
            } else if (displayTicks >= maxTicks - 30) {
                opacity = 0.6f;
            } else if (displayTicks >= maxTicks - 40) {
                opacity = 0.8f;
            } else {
                opacity = 1.0f;
            }

            // Overrides the fade-in value near the end. With a duration under 80, fade-in and
            // fade-out overlap and the fade-out wins; for example, duration 60 at count 35 gives
            // 0.8, not 0.6.
            if (displayTicks <= 40) {
                opacity = 0.8f;
            }
            if (displayTicks <= 30) {
                opacity = 0.6f;
            }
            if (displayTicks <= 20) {
                opacity = 0.4f;
            }
            if (displayTicks <= 10) {
                opacity = 0.2f;
            }

            // Opacity 1.0 gives alpha 255 on top of the colour's low 24 bits.
            int alpha = (int)(opacity * 255.0f);
            // Masking drops any alpha bits passed in color, so only the computed fade controls
            // transparency.
            int colorWithAlpha = (alpha << 24) | (color & 0xFFFFFF);

            GL11.glPushMatrix();

            // Aplicar escala
            GL11.glScalef(scale, scale, scale);

            // Calcular posição centralizada
            int textWidth = mc.field_71466_p.func_78256_a(subtitle);
            int x = width / 2 - textWidth / 2;
            // Sits 15 pixels below the vertical centre, under where TitleRenderer draws.
            int y = height / 2 + 15;

            // Renderizar texto
            mc.field_71466_p.func_78261_a(subtitle, x, y, colorWithAlpha);

            GL11.glPopMatrix();
            displayTicks--;
        }
    }

    /**
     * color is a 0xRRGGBB value and replaces the previous colour, unlike AnnounceRenderer, which
     * always uses white.
     */
    public void setSubtitle(String subtitle, int duration, int color) {
        this.subtitle = subtitle.replace("&", "\u00a7")
            .replace("%player%", Minecraft.func_71410_x().field_71439_g.func_70005_c_()); // Substitui %player% pelo nome do jogador
        this.displayTicks = duration;
        this.maxTicks = duration;
        this.color = color;
        this.opacity = 0.0f;
        this.scale = 1.0f;
    }
}
