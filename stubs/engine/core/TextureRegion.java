package engine.core;

/** Stand-in for the 2D engine's texture region. */
public class TextureRegion {

    public final float width, height;

    public TextureRegion(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
