// Stand-in for LWJGL's GL11, whose real calls need the game's OpenGL context: only a stack of scales.
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

public class GL11 {
    private static final Deque<Float> scales = new ArrayDeque<>(Collections.singleton(1.0f));

    public static void glPushMatrix() {
        scales.push(scales.peek());
    }

    public static void glScalef(float x, float y, float z) {
        scales.push(scales.pop() * x);
    }

    public static void glPopMatrix() {
        scales.pop();
    }

    public static float currentScale() {
        return scales.peek();
    }
}
