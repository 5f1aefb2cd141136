/*
 * Shows the wallpaper's background sprite and, when Tuning.slideshow is on, cycles through
 * numbered background images. loadBackground builds the current background synchronously. In
 * slideshow mode, update starts a BackgroundLoader once nextChangeTime has passed. The loader
 * fills nextBgSprite and nextBgHolder and attaches the sprite on the engine thread, and update
 * then fades it in. A posted task then releases the old background and promotes the new one. The
 * loading and fadingIn flags keep update from starting another load while one is in progress or
 * fading in.
 */
package app.screen;

import android.content.res.Configuration;

import app.core.GameContext;
import app.core.ScreenConfig;
import engine.core.Camera;
import engine.core.GLState;
import engine.core.entity.Layer;
import engine.core.entity.Sprite;
import wallpaper.app.core.math.Size;
import wallpaper.app.core.screen.Screen;
import wallpaper.app.core.screen.Tuning;
import wallpaper.app.core.texture.BackgroundHolder;
import wallpaper.app.core.texture.LoaderTask.TextureRequest;
import wallpaper.app.core.texture.TextureLoader;

/**
 * Loads the background texture and, in slideshow mode, fades in the next
 * background after the configured interval.
 */
public class BackgroundScreen extends Screen {

    /**
     * Requested texture size in pixels. The defaults are the landscape size, and every load
     * rewrites both for the current orientation.
     */
    public int screenWidth = 1024;
    public int screenHeight = 576;
    /**
     * The background now on screen and its texture holder; releaseBackground clears both together.
     */
    public Sprite bgSprite;
    /**
     * The incoming slideshow background. It is set by the loader and moved into bgSprite and
     * bgHolder once its fade finishes.
     */
    public Sprite nextBgSprite;
    public BackgroundHolder bgHolder;
    public BackgroundHolder nextBgHolder;
    /**
     * True while update raises nextBgSprite's alpha. The loader's posted task sets it; it is
     * cleared when alpha reaches 1 or when there is no next sprite.
     */
    public boolean fadingIn = false;
    /**
     * Wall-clock time in milliseconds after which update starts the next slideshow load.
     */
    public long nextChangeTime;
    /**
     * True while a background load is running; update starts no new slideshow load while it is
     * set.
     */
    public boolean loading = false;
    public Layer backgroundLayer;
    /**
     * Number used in the background file name; update keeps it within 1..16.
     */
    public int bgIndex = 1;
    public long intervalMillis;

    public BackgroundScreen() {
        super();
    }


    /**
     * Releases the current background first, then the pending one if a load produced it. Each
     * release detaches and disposes the sprite, unloads the texture and clears the holder
     * references. refreshBackground calls this inside a task posted to the engine thread.
     */
    public static void releaseNextBackground(BackgroundScreen screen) {
        screen.releaseBackground();
        if (screen.nextBgSprite != null) {
            screen.nextBgSprite.detachSelf();
            screen.nextBgSprite.dispose();
            screen.nextBgSprite = null;
            BackgroundHolder holder = screen.nextBgHolder;
            holder.region = null;
            holder.texture.unload();
            holder.texture = null;
            screen.nextBgHolder = null;
        }
    }

    @Override
    public void update(float deltaTime) {
        // Without slideshow mode, only the base screen update runs.
        if (Tuning.slideshow) {
            long now = System.currentTimeMillis();
            if (fadingIn) {
                if (nextBgSprite != null) {
                    // Alpha rises by 0.015 per update call regardless of deltaTime, so a fade from
                    // 0 takes about 67 updates.
                    nextBgSprite.setAlpha(nextBgSprite.color.alpha + 0.015F);
                    if (nextBgSprite.color.alpha >= 1.0f) {
                        nextBgSprite.setAlpha(1f);
                        fadingIn = false;
                        // The interval restarts only when the fade ends, so the fade time does not
                        // count toward the next change.
                        nextChangeTime = now + intervalMillis;
                        // Release the previous background
                        GameContext.postTask(new Runnable() {
                            @Override
                            public void run() {
                                // The swap runs as a posted engine task: the old background is
                                // released, the faded-in sprite and holder become current, and the
                                // next-slot fields are cleared for the following load.
                                releaseBackground();
                                bgSprite = nextBgSprite;
                                bgHolder = nextBgHolder;
                                nextBgSprite = null;
                                nextBgHolder = null;
                            }
                        });
                    }
                } else {
                    // A fadingIn flag with no next sprite, such as after releaseNextBackground, is
                    // dropped so the timer branch can run again.
                    fadingIn = false;
                }
            } else {
                if (!loading && now > nextChangeTime) {
                    // Slides missed during a long delay are skipped. With intervalMillis 10000 and
                    // delay 35000, integer division gives 3, so bgIndex advances by 3, and if that
                    // passes 16 it becomes 3 % 16 = 3. A delay under two intervals advances by
                    // one.
                    long delay = now - nextChangeTime;
                    try {
                        if (Math.round(delay / intervalMillis) > 1) {
                            bgIndex += Math.round(delay / intervalMillis);
                            if (bgIndex > 16) {
                                bgIndex = Math.round(delay / intervalMillis) % 16;
                            }
                        } else {
                            bgIndex++;
                        }
                    } catch (Exception ex) {
                        // When intervalMillis is 0, the division throws ArithmeticException and
                        // lands here, so the index still advances by one.
                        bgIndex++;
                    }
                    // Wraps any out-of-range index back to 1, so file numbers stay within 1..16.
                    if (bgIndex > 16 || bgIndex < 1) {
                        bgIndex = 1;
                    }
                    // Set before the load starts so later update calls start no second load; the
                    // loader's posted task clears it.
                    loading = true;
                    String orientation;
                    // Landscape uses the landscape size and file suffix "1", e.g.
                    // "textures/background_1_5.jpg". Anything else is portrait.
                    if (ScreenConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        screenWidth = 1024;
                        screenHeight = 576;
                        orientation = "1";
                    } else {
                        screenWidth = 576;
                        screenHeight = 1024;
                        orientation = "2";
                    }
                    // Portrait requests use suffix 2, e.g. index 7 gives
                    // "textures/background_2_7.jpg".
                    TextureRequest request = new TextureRequest(screenWidth, screenHeight, "textures/background_" + orientation + "_" + bgIndex + ".jpg");
                    BackgroundLoader loader = new BackgroundLoader(this);
                    // The work continues in BackgroundLoader.doInBackground. The new sprite
                    // appears only after its posted task attaches it and sets fadingIn.
                    loader.execute(new TextureRequest[]{request});
                }
            }
        }

        // The base screen update runs after the slideshow step on every call.
        super.update(deltaTime);
    }

    /**
     * For a fixed, non-slideshow background, applies a changed Tuning.backgroundIndex. Any fade is
     * cancelled, and the release and synchronous reload are posted to the engine thread. Does
     * nothing in slideshow mode or when the index is unchanged.
     */
    public final void refreshBackground() {
        if (!Tuning.slideshow) {
            if (bgIndex != Tuning.backgroundIndex) {
                bgIndex = Tuning.backgroundIndex;
                fadingIn = false;
                GameContext.postTask(new Runnable () {
                    @Override
                    public void run() {
                        releaseNextBackground(BackgroundScreen.this);
                        loadBackground();
                    }
                });
            }
        }
    }

    /**
     * With no current sprite this does nothing; bgHolder is expected to be set whenever bgSprite
     * is.
     */
    public final void releaseBackground() {
        if (bgSprite != null) {
            bgSprite.detachSelf();
            bgSprite.dispose();
            bgSprite = null;
            bgHolder.region = null;
            bgHolder.texture.unload();
            bgHolder.texture = null;
            bgHolder = null;
        }
    }

    /**
     * Loads synchronously, unlike the slideshow path. backgroundLayer must be set before this is called.
     */
    public final void loadBackground() {
        loading = true;
        String orientation;
        if (ScreenConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = 1024;
            screenHeight = 576;
            orientation = "1";
        } else {
            screenWidth = 576;
            screenHeight = 1024;
            orientation = "2";
        }
        bgHolder = TextureLoader.load("textures/background_" + orientation + "_" + bgIndex + ".jpg", screenWidth, screenHeight);
        // The anonymous Sprite subclass turns dithering on in preDraw for this sprite's draw.
        bgSprite = new Sprite(ScreenConfig.halfScreenWidth, ScreenConfig.halfScreenHeight, bgHolder.region, GameContext.getEngine().bufferManager) {
            @Override
            public void preDraw(GLState glState, Camera camera) {
                super.preDraw(glState, camera);
                glState.enableDither();
            }
        };
        backgroundLayer.attachChild(bgSprite);
        fitBackground(bgSprite);
        // Starts a full interval from now, so the first slideshow change comes one interval after
        // this load.
        resetTimer();
        loading = false;
    }

    public final void fitBackground(Sprite sprite) {
        if (sprite == null) return;
        // Any scaleMode other than stretch or crop leaves the sprite at its current size.
        if (Tuning.scaleMode.equals("stretch")) {
            // Stretch it to full screen
            sprite.setSize(ScreenConfig.width, ScreenConfig.height);
        } else if (Tuning.scaleMode.equals("crop")) {
            // Fit and crop
            Size s = ScreenConfig.fitSize(screenWidth, screenHeight);
            sprite.setSize(s.x, s.y);
        }
    }

    public final void resetTimer() {
        // slideSeconds is multiplied as a long, e.g. 30 seconds gives 30000 ms.
        intervalMillis = Tuning.slideSeconds * 1000L;
        nextChangeTime = System.currentTimeMillis() + intervalMillis;
    }
}
