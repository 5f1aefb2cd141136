/*
 * A background sprite that remembers the loader that made it and turns dithering on each time it
 * is prepared for drawing.
 */
package app.screen;

import engine.core.Camera;
import engine.core.Engine;
import engine.core.GLState;
import engine.core.TextureRegion;
import engine.core.entity.Sprite;

/**
 * The slideshow's next background, created by its loader. Like the first background, it is drawn
 * with dithering.
 */
public class BackgroundSprite extends Sprite {

    /**
     * Kept with the sprite so the loader that created it can be reached from it.
     */
    public final BackgroundLoader loader;

    public BackgroundSprite(BackgroundLoader loader, float x, float y, TextureRegion region, Engine.BufferManager bufferManager) {
        super(x, y, region, bufferManager);
        this.loader = loader;
    }

    @Override
    public void preDraw(GLState glState, Camera camera) {
        super.preDraw(glState, camera);
        glState.enableDither();
    }
}
