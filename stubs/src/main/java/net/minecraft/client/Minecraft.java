// Stand-in for the host's client: its player, its font, tasks queued for its thread, and one frame of the overlay.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;

    public final FontRenderer field_71466_p = new FontRenderer();
    public final EntityPlayerMP field_71439_g;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public Minecraft(EntityPlayerMP player) {
        field_71439_g = player;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public void func_152344_a(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks, posts the overlay's Text event and returns what the frame drew. */
    public List<String> runFrame(int width, int height) throws Exception {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        Gui.drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Text(new ScaledResolution(width, height)));
        return new ArrayList<>(Gui.drawn);
    }
}
