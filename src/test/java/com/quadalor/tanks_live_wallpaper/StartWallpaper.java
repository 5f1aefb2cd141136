/*
 * Runs the wallpaper engine and then the main activity once under Robolectric and prints what they
 * show instead of asserting anything. It prints the background and its size, the particle count, a
 * touched particle's launch state and speed, the main screen's two labels and whether its ad
 * banner is visible.
 */
package com.quadalor.tanks_live_wallpaper;

import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.screen.ParticleScreen;
import app.sprite.Particle;

/**
 * Starts the app in Robolectric, doing only the host's part, as the wallpaper picker and the
 * launcher would: mvn -q test -Dtest=StartWallpaper
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {

    @Test
    public void start() {
        LiveWallpaperService.WallpaperEngine engine = (LiveWallpaperService.WallpaperEngine)
                Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceChanged(null, 0, 1024, 576);
        engine.onVisibilityChanged(true);
        // Three seconds of main-looper time let the wallpaper run before it is inspected.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ParticleScreen screen = engine.screen;
        Particle particle = (Particle) screen.activeParticles.get(0);
        // Touch y is measured down from the top of the 576-pixel surface, so the particle's y is
        // flipped. Aiming 1 px left of its centre launches it, as the service test expects.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                particle.hitArea.center.x - 1, 576 - particle.hitArea.center.y, 0));
        System.out.println("background: " + screen.bgHolder.texture.path + ", "
                + screen.bgSprite.getWidth() + " x " + screen.bgSprite.getHeight());
        System.out.println("particles: " + screen.activeParticles.size());
        System.out.println("touched particle at (" + particle.sprite.getX() + ", " + particle.sprite.getY() + "): launched "
                + particle.launched + ", velocity (" + particle.velocityX + ", " + particle.velocityY + ")");

        // setup() takes the activity through create, start and resume, and idling the looper runs
        // what was queued before the banner's visibility is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("main screen: " + main.getString(R.string.background_settings) + " | "
                + main.getString(R.string.particle_settings) + " | ad banner "
                + (main.findViewById(R.id.adView).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        engine.onDestroy();
    }
}
