/*
 * Carries an announcement text and a display duration from the server to one client. toBytes and
 * fromBytes share one wire layout: an int byte count, the UTF-8 text, then the duration. The
 * nested Handler passes the decoded values to the AnnounceRenderer instance, inside a lambda given
 * to func_152344_a.
 */
package com.bribevel.futurestuff;

import com.bribevel.futurestuff.renderers.AnnounceRenderer;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;

public class AnnouncePacket implements IMessage {
    private String announce;
    private int duration;

    /**
     * The networking framework creates an empty instance through this constructor and then fills
     * it with fromBytes.
     */
    public AnnouncePacket() {}

    public AnnouncePacket(String announce, int duration) {
        this.announce = announce;
        this.duration = duration;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // The count written is in UTF-8 bytes, not chars: "Hé" encodes to 3 bytes, so 3 goes
        // first. announce must be non-null here.
        byte[] announceBytes = announce.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(announceBytes.length);
        buf.writeBytes(announceBytes);
        buf.writeInt(duration);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads in exactly the order toBytes wrote.
        int length = buf.readInt();
        byte[] announceBytes = new byte[length];
        buf.readBytes(announceBytes);
        announce = new String(announceBytes, StandardCharsets.UTF_8);
        duration = buf.readInt();
    }

    public static class Handler implements IMessageHandler<AnnouncePacket, IMessage> {
        @Override
        public IMessage onMessage(AnnouncePacket message, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                AnnounceRenderer.getInstance().setAnnounce(message.announce, message.duration);
            });
            // Returning null sends no reply packet.
            return null;
        }
    }
}
