package graphics.quad;

import engine.core.entity.Sprite;
import engine.core.graphics.buffer.vertex.VertexSink;

public final class QuadCorners {

    // holds up to 4 corners * vector2
    public static final float[] scratchA = new float[8];
    public static final float[] scratchB = new float[8];
    public static final float[] scratchC = new float[8];

    /**
     * Writes the sprite's four corners as x/y pairs into out and passes them on to the sprite's vertex sink.
     */
    public static void fillCorners(Sprite sprite, float[] out) {
        float w = sprite.getWidth();
        float h = sprite.getHeight();

        VertexSink corners = sprite.getVertexSink();

        // Corners are local to the sprite, starting at 0,0 rather than its position; a 10x4 sprite
        // gives (0,0), (10,0), (10,4), (0,4).
        final float x0 = 0;
        final float y0 = 0;
        final float x1 = x0 + w;
        final float y1 = y0 + h;

        // out needs at least 8 entries, otherwise ArrayIndexOutOfBoundsException is thrown.
        float[] ori = out;
        ori[0] = x0;
        ori[1] = y0;
        ori[2] = x1;
        ori[3] = y0;
        ori[4] = x1;
        ori[5] = y1;
        ori[6] = x0;
        ori[7] = y1;
        corners.accept(ori);
    }

}
