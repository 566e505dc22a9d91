// Stand-in for the game's launcher: a client and an integrated server with the mod loaded, at about 20 frames a
// second. Each line on standard input runs as a chat command of the first player; a line ending in a Tab prints
// the completions of what stands before it. Each frame prints what it drew; at the end of the input it renders
// until a frame draws nothing.
package host;

import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class Launcher {
    private static final String END = new String("end of input");

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: Launcher <mod class> <player> [<player>...]");
            System.exit(2);
        }
        MinecraftServer server = new MinecraftServer(Arrays.copyOfRange(args, 1, args.length));
        EntityPlayerMP player = server.func_71203_ab().field_72404_b.get(0);
        Minecraft client = new Minecraft(player);
        File gameDir = new File("run");
        gameDir.mkdirs();
        ModLoader.load(args[0], Side.CLIENT, gameDir, server);

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();

        boolean ended = false;
        for (int frame = 1; ; frame++) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line == END) {
                    ended = true;
                } else if (line.endsWith("\t")) {
                    System.out.println("completions: " + server.getCompletions(player, line.substring(0, line.length() - 1)));
                } else if (!line.isEmpty()) {
                    server.executeCommand(player, line);
                }
            }
            List<String> drawn = client.runFrame(427, 240);
            for (String draw : drawn) {
                System.out.println("frame " + frame + ": " + draw);
            }
            if (ended && drawn.isEmpty()) {
                return;
            }
            Thread.sleep(50);
        }
    }
}
