package graphics.quad;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class QuadCornersTest {

    @Test
    public void fillsTheLocalCornersAndPassesThemToTheSpritesSink() {
        e.a.c.e.a_2 sprite = new e.a.c.e.a_2(50, 70, new e.a.e.f.j.b_2(10, 4), null);
        float[] out = new float[8];
        QuadCorners.fillCorners(sprite, out);
        assertArrayEquals(new float[]{0, 0, 10, 0, 10, 4, 0, 4}, out, 0f);
        assertArrayEquals(out, sprite.getVertexSink().vertices, 0f);
    }
}
