/*
 * Draws a large title line at double size above the screen centre, fading in and out across a
 * countdown set by setTitle. Each Text overlay event draws the title once and decrements the
 * count.
 */
package com.bribevel.futurestuff.renderers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.opengl.GL11;

public class TitleRenderer {
    public static TitleRenderer instance;

    private String title = "";
    private int displayTicks = 0;
    private int maxTicks;
    private float opacity = 0.0f;
    /**
     * Everything is drawn at twice the size, so the positions below are in halved coordinates.
     */
    private float scale = 2.0f;
    private int color = 0xFFFFFF; // Cor branca

    /**
     * Lazily creates the shared instance that ClientProxy registers.
     */
    public static TitleRenderer getInstance() {
        if (instance == null) {
            instance = new TitleRenderer();
        }
        return instance;
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Text event) {
        if (!title.isEmpty() && displayTicks > 0) {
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

            // The last 40 counts fade out in steps of 10, overriding the fade-in result; for
            // example, maxTicks 120 at count 15 gives 0.4.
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

            GL11.glPushMatrix();

            // Aplicar escala
            GL11.glScalef(scale, scale, scale);

            // Calcular posição centralizada nas coordenadas escaladas (escala 2)
            int textWidth = mc.field_71466_p.func_78256_a(title);
            // Screen width is halved for centring and halved again for the scale. For example,
            // width 480 gives 120 scaled units, minus half the text width.
            int x = width / 2 / 2 - textWidth / 2;
            // A scaled y of height/4 - 15 lands 30 screen pixels above the middle.
            int y = height / 2 / 2 - 15;

            // Renderizar texto
            mc.field_71466_p.func_78261_a(title, x, y, colorWithAlpha);

            // Popping restores the matrix so the doubled scale does not carry into other overlay
            // drawing.
            GL11.glPopMatrix();
            displayTicks--;
        }
    }

    public void setTitle(String title, int duration, int color) {
        this.title = title.replace("&", "\u00a7")
            .replace("%player%", Minecraft.func_71410_x().field_71439_g.func_70005_c_()); // Substitui %player% pelo nome do jogador
        this.displayTicks = duration;
        this.maxTicks = duration;
        this.color = color;
        this.opacity = 0.0f;
        // Scale is restored to 2, matching the halved positions used when drawing.
        this.scale = 2.0f;
    }
}
