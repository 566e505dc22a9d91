/*
 * Draws one line of announcement text near the bottom of the screen over a dark box, fading in and
 * out across a countdown. setAnnounce stores the text and the count. Each Text overlay event then
 * draws the text once and decrements the count. Once the count reaches zero, nothing is drawn.
 */
package com.bribevel.futurestuff.renderers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.opengl.GL11;

public class AnnounceRenderer {
    public static AnnounceRenderer instance;

    private String announce = "";
    private int displayTicks = 0;
    /**
     * Starting count, kept so the fade-in can be measured against the remaining displayTicks.
     */
    private int maxTicks;
    private float opacity = 0.0f;
    private float scale = 1.0f;
    private int color = 0xFFFFFF; // Cor branca

    /**
     * Lazily creates the shared instance that ClientProxy registers and that callers configure.
     */
    public static AnnounceRenderer getInstance() {
        if (instance == null) {
            instance = new AnnounceRenderer();
        }
        return instance;
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Text event) {
        // Empty text or an exhausted count skips drawing entirely, so nothing shows until
        // setAnnounce runs.
        if (!announce.isEmpty() && displayTicks > 0) {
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

            // These checks override the fade-in steps, so the last 40 counts fade out in steps of
            // 10. For example, with maxTicks 100, a count of 95 gives 0.2, 55 gives 1.0 and 25
            // gives 0.6.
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

            int alpha = (int)(opacity * 255.0f);
            int colorWithAlpha = (alpha << 24) | (color & 0xFFFFFF);

            // Fundo com transparência mínima
            float backgroundOpacity = opacity;
            // At full opacity the box stays partly see-through while the text becomes opaque.
            if (backgroundOpacity > 0.6f) backgroundOpacity = 0.6f; // Transparência mínima para o fundo
            int backgroundAlpha = (int)(backgroundOpacity * 255.0f);
            int backgroundColor = (backgroundAlpha << 24) | (0x000000);

            GL11.glPushMatrix();

            // Aplicar escala
            GL11.glScalef(scale, scale, scale);

            // Calcular posição centralizada
            int textWidth = mc.field_71466_p.func_78256_a(announce);
            int textHeight = mc.field_71466_p.field_78288_b;
            // Centres the text using its rendered width; with scale 1, scaled and screen
            // coordinates match.
            int x = width / 2 - textWidth / 2;
            int y = height - 65;

            // Renderizar fundo
            Gui.func_73734_a(x - 6, y - 6, x + textWidth + 6, y + textHeight + 6, backgroundColor);

            // Renderizar texto
            mc.field_71466_p.func_78261_a(announce, x, y, colorWithAlpha);

            GL11.glPopMatrix();
            // Counts down once per Text overlay event, so the duration is measured in those
            // events.
            displayTicks--;
        }
    }

    public void setAnnounce(String announce, int duration) {
        // Each & becomes the section sign used by Minecraft text formatting codes.
        this.announce = announce.replace("&", "\u00a7")
            .replace("%player%", Minecraft.func_71410_x().field_71439_g.func_70005_c_()); // Substitui %player% pelo nome do jogador
        this.displayTicks = duration;
        this.maxTicks = duration;
        this.opacity = 0.0f;
        this.scale = 1.0f;
    }
}
