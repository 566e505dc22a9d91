/*
 * Carries a subtitle text, a duration and a color from the server to one client. On the wire this
 * is an int byte count, the UTF-8 text, the duration, then the color. The nested Handler passes
 * all three values to the SubtitleRenderer instance inside a lambda given to func_152344_a.
 */
package com.bribevel.futurestuff;

import com.bribevel.futurestuff.renderers.SubtitleRenderer;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;

public class SubtitlePacket implements IMessage {
    private String subtitle;
    private int duration;
    private int color;

    /**
     * Required so the framework can build an empty message before calling fromBytes.
     */
    public SubtitlePacket() {}

    public SubtitlePacket(String subtitle, int duration, int color) {
        this.subtitle = subtitle;
        this.duration = duration;
        this.color = color;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // The whole message takes 4 + n + 4 + 4 bytes for n text bytes, so "Hi" gives 14 bytes.
        // subtitle must be non-null.
        byte[] subtitleBytes = subtitle.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(subtitleBytes.length);
        buf.writeBytes(subtitleBytes);
        buf.writeInt(duration);
        buf.writeInt(color);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The byte count must be read first, because it sizes the array that receives the text.
        int length = buf.readInt();
        byte[] subtitleBytes = new byte[length];
        buf.readBytes(subtitleBytes);
        subtitle = new String(subtitleBytes, StandardCharsets.UTF_8);
        duration = buf.readInt();
        // color is read last, matching toBytes; swapping any two reads would shift every later
        // field.
        color = buf.readInt();
    }

    public static class Handler implements IMessageHandler<SubtitlePacket, IMessage> {
        @Override
        public IMessage onMessage(SubtitlePacket message, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                SubtitleRenderer.getInstance().setSubtitle(message.subtitle, message.duration, message.color);
            });
            // No reply is sent back to the server.
            return null;
        }
    }
}
