/*
 * Checks that QuadCorners.fillCorners writes a sprite's four corners in its own coordinates,
 * ignoring its position of (50, 70). It must also hand the sprite's vertex sink the same eight
 * floats.
 */
package graphics.quad;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import engine.core.TextureRegion;
import engine.core.entity.Sprite;

public class QuadCornersTest {

    @Test
    public void fillsTheLocalCornersAndPassesThemToTheSpritesSink() {
        Sprite sprite = new Sprite(50, 70, new TextureRegion(10, 4), null);
        float[] out = new float[8];
        QuadCorners.fillCorners(sprite, out);
        assertArrayEquals(new float[]{0, 0, 10, 0, 10, 4, 0, 4}, out, 0f);
        assertArrayEquals(out, sprite.getVertexSink().vertices, 0f);
    }
}
