/*
 * Opens the "titlemod" channel and registers the three client-bound packets on it. init must run
 * before any command sends through INSTANCE.
 */
package com.bribevel.futurestuff;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

public class NetworkHandler {
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel("titlemod");

    public static void init() {
        int id = 0;
        // Discriminators come out as 0, 1 and 2 in this order, so both sides must register the
        // same packets in the same order.
        INSTANCE.registerMessage(TitlePacket.Handler.class, TitlePacket.class, id++, Side.CLIENT);
        INSTANCE.registerMessage(SubtitlePacket.Handler.class, SubtitlePacket.class, id++, Side.CLIENT);
        INSTANCE.registerMessage(AnnouncePacket.Handler.class, AnnouncePacket.class, id++, Side.CLIENT);
    }
}
