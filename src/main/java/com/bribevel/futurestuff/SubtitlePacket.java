package com.bribevel.futurestuff;

import com.bribevel.futurestuff.renderers.SubtitleRenderer;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;

public class SubtitlePacket implements IMessage {
    private String title;
    private int duration;
    private int color;

    public SubtitlePacket() {}

    public SubtitlePacket(String title, int duration, int color) {
        this.title = title;
        this.duration = duration;
        this.color = color;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        byte[] titleBytes = title.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(titleBytes.length);
        buf.writeBytes(titleBytes);
        buf.writeInt(duration);
        buf.writeInt(color);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        int length = buf.readInt();
        byte[] titleBytes = new byte[length];
        buf.readBytes(titleBytes);
        title = new String(titleBytes, StandardCharsets.UTF_8);
        duration = buf.readInt();
        color = buf.readInt();
    }

    public static class Handler implements IMessageHandler<SubtitlePacket, IMessage> {
        @Override
        public IMessage onMessage(SubtitlePacket message, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                SubtitleRenderer.getInstance().setSubtitle(message.title, message.duration, message.color);
            });
            return null;
        }
    }
}
