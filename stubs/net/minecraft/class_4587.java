// Stand-in for Minecraft's MatrixStack (not the game's code): a stack of 4x4 pose matrices (row-major floats).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<float[]> stack = new ArrayDeque<>();
    /**
     * Position only: the game's stack entries also carry a normal matrix.
     */
    private float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public void method_22903() { stack.push(m.clone()); }

    public void method_22909() { m = stack.pop(); }

    public void method_22904(double x, double y, double z) {
        mul(new float[]{1, 0, 0, (float) x, 0, 1, 0, (float) y, 0, 0, 1, (float) z, 0, 0, 0, 1});
    }

    public void method_22905(float x, float y, float z) {
        mul(new float[]{x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
    }

    /** Extras: rotations in radians about the X, Y and Z axes. */
    public void rotateX(float a) {
        float c = (float) Math.cos(a), s = (float) Math.sin(a);
        mul(new float[]{1, 0, 0, 0, 0, c, -s, 0, 0, s, c, 0, 0, 0, 0, 1});
    }

    public void rotateY(float a) {
        float c = (float) Math.cos(a), s = (float) Math.sin(a);
        mul(new float[]{c, 0, s, 0, 0, 1, 0, 0, -s, 0, c, 0, 0, 0, 0, 1});
    }

    public void rotateZ(float a) {
        float c = (float) Math.cos(a), s = (float) Math.sin(a);
        mul(new float[]{c, -s, 0, 0, s, c, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
    }

    /** Extra: a copy of the current matrix. */
    public float[] peek() { return m.clone(); }

    private void mul(float[] b) {
        float[] r = new float[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++) r[i * 4 + j] += m[i * 4 + k] * b[k * 4 + j];
        m = r;
    }
}
