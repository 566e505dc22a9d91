// Stand-in for the host's server: the players online and the registered commands, which it runs as typed in chat.
package net.minecraft.server;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.ChatComponentText;

public class MinecraftServer {
    private static MinecraftServer running;

    public final Map<String, ICommand> commands = new HashMap<>();
    private final ServerConfigurationManager players = new ServerConfigurationManager();

    /** Starts a server with these players online. */
    public MinecraftServer(String... names) {
        for (String name : names) {
            players.field_72404_b.add(new EntityPlayerMP(name));
        }
        running = this;
    }

    public static MinecraftServer func_71276_C() {
        return running;
    }

    public ServerConfigurationManager func_71203_ab() {
        return players;
    }

    /** Runs a line as typed in chat (a leading '/' optional): its first word names the command, the rest are its args. */
    public void executeCommand(ICommandSender sender, String line) {
        String[] words = words(line, 0);
        ICommand command = commands.get(words[0]);
        if (command == null) {
            sender.func_145747_a(new ChatComponentText("Unknown command: " + words[0]));
        } else {
            command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** The completions of the last word of a line typed so far. */
    public List<String> getCompletions(ICommandSender sender, String line) {
        String[] words = words(line, -1);
        ICommand command = commands.get(words[0]);
        return command == null ? Collections.<String>emptyList() : command.func_71516_a(sender, Arrays.copyOfRange(words, 1, words.length));
    }

    private static String[] words(String line, int limit) {
        return (line.startsWith("/") ? line.substring(1) : line).split(" ", limit);
    }
}
