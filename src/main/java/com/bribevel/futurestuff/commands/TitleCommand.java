/*
 * Defines the /settitle server command. The arguments are read from the end: the player last, then
 * the hex color, then the duration. All earlier words are joined into the title. The result is
 * sent to that one player as a TitlePacket over NetworkHandler.INSTANCE, and tab completion offers
 * online player names.
 */
package com.bribevel.futurestuff.commands;

import com.bribevel.futurestuff.NetworkHandler;
import com.bribevel.futurestuff.TitlePacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

public class TitleCommand extends CommandBase {

    @Override
    public String func_71517_b() {
        return "settitle";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/settitle <title> <duration> <colorHex> <player>";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // Fewer than four arguments cannot hold text, duration, color and player.
        if (args.length < 4) {
            sender.func_145747_a(new ChatComponentText("Usage: /settitle <title> <duration> <colorHex> <player>"));
            return;
        }

        // A null player ends the command before any parsing.
        EntityPlayerMP player = getPlayerByUsername(args[args.length - 1]);
        if (player == null) {
            sender.func_145747_a(new ChatComponentText("Player not found"));
            return;
        }

        // For ["Big", "News", "40", "00FF00", "Alex"], the title is "Big News", the duration is 40
        // and the color is 0x00FF00 (65280).
        String title = String.join(" ", Arrays.copyOfRange(args, 0, args.length - 3));
        // The color is parsed before the duration, but its failure only yields -1; only a bad
        // duration aborts.
        int color = parseHexColor(args[args.length - 2]);
        int duration;

        try {
            duration = Integer.parseInt(args[args.length - 3]);
        } catch (NumberFormatException e) {
            sender.func_145747_a(new ChatComponentText("The duration must be an integer."));
            return;
        }

        NetworkHandler.INSTANCE.sendTo(new TitlePacket(title, duration, color), player);
    }

    public EntityPlayerMP getPlayerByUsername(String username) {
        return MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(username);
    }

    /**
     * A leading '#' is optional. The rest is parsed as hex, and -1 is returned on failure.
     */
    private int parseHexColor(String hex) {
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        try {
            return Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<String> func_71516_a(ICommandSender sender, String[] args) {
        return func_71531_a(args, getAllPlayerNames());
    }

    private List<String> getAllPlayerNames() {
        List<String> playerNames = new ArrayList<>();
        // Both lookups are checked for null so completion works even without a running server.
        if (MinecraftServer.func_71276_C() != null && MinecraftServer.func_71276_C().func_71203_ab() != null) {
            for (Object playerObj : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b) {
                if (playerObj instanceof EntityPlayerMP) {
                    EntityPlayerMP player = (EntityPlayerMP) playerObj;
                    playerNames.add(player.func_70005_c_());
                }
            }
        }
        return playerNames;
    }
}
