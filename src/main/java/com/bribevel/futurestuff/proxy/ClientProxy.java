/*
 * Hooks the three overlay renderers into Forge's event bus on the client, so each one's Text
 * overlay handler runs whenever that overlay is drawn.
 */
package com.bribevel.futurestuff.proxy;

import com.bribevel.futurestuff.renderers.AnnounceRenderer;
import com.bribevel.futurestuff.renderers.SubtitleRenderer;
import com.bribevel.futurestuff.renderers.TitleRenderer;

import net.minecraftforge.common.MinecraftForge;

public class ClientProxy extends CommonProxy {
    @Override
    public void registerRenderers() {
        // Registers the shared instance from getInstance, so text that callers set on it later is
        // what gets drawn.
        MinecraftForge.EVENT_BUS.register(TitleRenderer.getInstance());
        MinecraftForge.EVENT_BUS.register(SubtitleRenderer.getInstance());
        MinecraftForge.EVENT_BUS.register(AnnounceRenderer.getInstance());
    }
}
