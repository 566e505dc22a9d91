// Stand-in for the host's player on the server: a name, and the chat messages shown to it (printed and kept).
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;

public class EntityPlayerMP implements ICommandSender {
    private final String name;
    public final List<String> chat = new ArrayList<>();

    public EntityPlayerMP(String name) {
        this.name = name;
    }

    public String func_70005_c_() {
        return name;
    }

    @Override
    public void func_145747_a(ChatComponentText message) {
        chat.add(message.toString());
        System.out.println("[chat to " + name + "] " + message);
    }
}
