package app.screen;

import engine.core.Engine;

/**
 * The slideshow's next background, created by its loader. Like the first background, it is drawn
 * with dithering.
 */
public class BackgroundSprite extends e.a.c.e.a_2 {

    public final BackgroundLoader loader;

    public BackgroundSprite(BackgroundLoader loader, float x, float y, e.a.e.f.j.b_2 region, Engine.BufferManager bufferManager) {
        super(x, y, region, bufferManager);
        this.loader = loader;
    }

    @Override
    public void J(e.a.e.g.c_2 batch, e.a.b.b.a_2 context) {
        super.J(batch, context);
        batch.a();
    }
}
