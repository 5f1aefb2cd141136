package app.screen;

import android.opengl.GLES20;

import app.core.GameContext;
import app.core.ScreenConfig;
import wallpaper.app.core.texture.LoaderTask;
import wallpaper.app.core.texture.LoaderTask.TextureRequest;
import wallpaper.app.core.texture.TextureLoader;

public class BackgroundLoader extends LoaderTask {

    public final BackgroundScreen screen;

    public BackgroundLoader(BackgroundScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public Object doInBackground(Object[] requests) {
        // Only the first request is used.
        TextureRequest req = ((TextureRequest[])requests)[0];
        screen.nextBgHolder = TextureLoader.load(req.path, req.width, req.height);
        screen.nextBgSprite = new BackgroundSprite(this, ScreenConfig.halfScreenWidth, ScreenConfig.halfScreenHeight, screen.nextBgHolder.region, GameContext.getEngine().bufferManager);
        screen.nextBgSprite.blendSource = GLES20.GL_SRC_ALPHA;
        screen.nextBgSprite.blendDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        // Uses the screen's screenWidth and screenHeight, which update set before starting this load.
        screen.fitBackground(screen.nextBgSprite);
        // Start transparent, then fade in
        screen.nextBgSprite.setAlpha(0);
        // The scene changes only on the engine's thread, before its next frame: the sprite is
        // attached there. Setting fadingIn hands the sprite to the fade in update. Clearing loading
        // lets the next slideshow change start later.
        GameContext.postTask(new Runnable() {
            @Override
            public void run() {
                screen.backgroundLayer.attachChild(screen.nextBgSprite);
                screen.fadingIn = true;
                screen.loading = false;
            }
        });
        return screen.nextBgHolder;
    }
}
