// Stand-in for the host's Gui: each draw is recorded, with the scale in force, instead of rendered.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class Gui {
    /** What the current frame drew, e.g. "rect 10,20 to 30,40 scale 1.0 #99000000". */
    public static final List<String> drawn = new ArrayList<>();

    public static void func_73734_a(int left, int top, int right, int bottom, int colour) {
        record("rect " + left + "," + top + " to " + right + "," + bottom, colour);
    }

    static void record(String what, int colour) {
        drawn.add(String.format("%s scale %s #%08X", what, GL11.currentScale(), colour));
    }
}
