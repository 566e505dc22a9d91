// Stand-in for the host's FontRenderer: a fixed 6 pixels a character and 9 a line; text is recorded, not rendered.
package net.minecraft.client.gui;

public class FontRenderer {
    public int field_78288_b = 9;

    public int func_78256_a(String text) {
        return 6 * text.length();
    }

    public void func_78261_a(String text, int x, int y, int colour) {
        Gui.record("text \"" + text + "\" at " + x + "," + y, colour);
    }
}
