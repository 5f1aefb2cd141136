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

        VertexSink sink = sprite.getVertexSink();

        // Corners are local to the sprite, starting at 0,0 rather than its position; a 10x4 sprite
        // gives (0,0), (10,0), (10,4), (0,4).
        final float x0 = 0;
        final float y0 = 0;
        final float x1 = x0 + w;
        final float y1 = y0 + h;

        // out needs at least 8 entries, otherwise ArrayIndexOutOfBoundsException is thrown.
        out[0] = x0;
        out[1] = y0;
        out[2] = x1;
        out[3] = y0;
        out[4] = x1;
        out[5] = y1;
        out[6] = x0;
        out[7] = y1;
        sink.accept(out);
    }

}
