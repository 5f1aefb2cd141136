/*
 * Provides the live wallpaper: each instance gets a WallpaperEngine that builds the particle
 * screen once its surface has a size, drives frames from a main-looper handler while visible, and
 * forwards touches to active particles. Screen changes are queued with postTask to run at a frame,
 * and settings edited elsewhere are compared with snapshots on becoming visible so only what
 * differs is redone.
 */
package com.quadalor.tanks_live_wallpaper;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import app.core.GameContext;
import app.core.ScreenConfig;
import app.screen.BackgroundScreen;
import app.screen.ClearParticlesTask;
import app.screen.ParticleScreen;
import app.screen.ReloadBackgroundTask;
import app.screen.RestartParticlesTask;
import app.screen.ScreenParticlePool;
import app.sprite.SpriteBase;
import engine.core.entity.Layer;
import wallpaper.app.core.screen.Tuning;
import wallpaper.app.core.texture.BackgroundHolder;
import wallpaper.app.core.texture.TextureLoader;

/**
 * The live wallpaper: the app's start.
 */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Engine in this class means WallpaperService.Engine; the game engine is the separate one
        // reached through GameContext.
        return new WallpaperEngine();
    }

    /**
     * Creates the screen once the surface has a size, runs its frames while visible, passes touches
     * to the particles, and brings settings changed meanwhile to the screen when shown again.
     */
    public class WallpaperEngine extends Engine implements Runnable {

        public final Handler handler = new Handler(Looper.getMainLooper());
        public ParticleScreen screen;
        public boolean visible;
        public final BackgroundHolder[] particleTextures = new BackgroundHolder[2];
        /**
         * The type the current textures were loaded for, compared by applySettings to decide on a
         * reload.
         */
        public int particleType;
        /** The particle settings that the running particles were made with. */
        public String particleSettings;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            GameContext.init(LiveWallpaperService.this);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            int orientation = ScreenConfig.orientation;
            ScreenConfig.setSize(width, height);
            // The screen is built once per engine; afterwards only an orientation flip, with the
            // old value read before setSize, reloads the background, as when 1080 x 1920 becomes
            // 1920 x 1080.
            if (screen == null) {
                Tuning.load();
                screen = new ParticleScreen();
                screen.backgroundLayer = new Layer();
                screen.stage = new Layer();
                screen.attachChild(screen.backgroundLayer);
                screen.attachChild(screen.stage);
                GameContext.getEngine().screen = screen;
                screen.bgIndex = Tuning.backgroundIndex;
                screen.loadBackground();
                // loadParticles creates the particle pool, so it must come before the initial
                // spawn.
                loadParticles();
                if (ScreenConfig.getBoolean("particles_main_enabled")) {
                    screen.spawnInitialParticles();
                }
                // This snapshot lets the first applySettings skip a particle restart when nothing
                // changed.
                particleSettings = particleSettings();
            } else if (orientation != ScreenConfig.orientation) {
                GameContext.postTask(new ReloadBackgroundTask(screen));
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            // Removing first keeps a second post from starting a second frame loop; when hidden
            // nothing is reposted, so run stops.
            handler.removeCallbacks(this);
            if (visible) {
                // Settings may have changed while hidden; the screen must already exist to take
                // them.
                if (screen != null) applySettings();
                handler.post(this);
            }
        }

        /** One frame: the posted tasks, then the screen's update; about 60 a second. */
        @Override
        public void run() {
            if (!visible) return;
            // The step is a fixed 1/60 s whatever the real delay; 16 ms between posts gives at
            // most about 62 frames a second.
            GameContext.getEngine().onFrame(1 / 60f);
            handler.postDelayed(this, 16);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Touches can arrive before the screen or its particles exist, hence both checks.
            if (screen != null && screen.activeParticles != null) {
                for (SpriteBase particle : screen.activeParticles) particle.handleTouch(event);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            visible = false;
            handler.removeCallbacks(this);
            if (screen != null) {
                // releaseParticles needs screen and its pool, so it runs before screen is cleared.
                BackgroundScreen.releaseNextBackground(screen);
                releaseParticles();
                GameContext.getEngine().screen = null;
                screen = null;
            }
        }

        public void applySettings() {
            String scaleMode = Tuning.scaleMode;
            int slideSeconds = Tuning.slideSeconds;
            Tuning.load();
            if (!Tuning.scaleMode.equals(scaleMode)) screen.fitBackground(screen.bgSprite);
            if (Tuning.slideSeconds != slideSeconds) screen.resetTimer();
            screen.refreshBackground();
            String settings = particleSettings();
            if (settings.equals(particleSettings)) return;
            particleSettings = settings;
            // When particles are off only a clear is queued; the snapshot is still updated, so
            // turning them on later counts as a change.
            if (!ScreenConfig.getBoolean("particles_main_enabled")) {
                GameContext.postTask(new ClearParticlesTask(screen));
                return;
            }
            if (ScreenConfig.getInt("particles_main_type") != particleType) {
                GameContext.postTask(new Runnable() {
                    @Override
                    public void run() {
                        releaseParticles();
                        loadParticles();
                    }
                });
            }
            GameContext.postTask(new RestartParticlesTask(screen));
        }

        public String particleSettings() {
            // With the defaults this yields true 1 0 23 0.7 1.0; minScale and minSpeed are left
            // out because Tuning derives them from the maxima.
            return ScreenConfig.getBoolean("particles_main_enabled") + " " + ScreenConfig.getInt("particles_main_type")
                    + " " + Tuning.direction + " " + Tuning.maxParticles + " " + Tuning.maxScale + " " + Tuning.maxSpeed;
        }

        /** The chosen type's textures into TextureLoader.regions, and a new pool made from them. */
        public void loadParticles() {
            particleType = ScreenConfig.getInt("particles_main_type");
            // For type 3 the slots load textures/particle_3_1.png and textures/particle_3_2.png,
            // each as a 64 x 64 region.
            for (int slot = 1; slot <= 2; slot++) {
                BackgroundHolder holder = TextureLoader.load("textures/particle_" + particleType + "_" + slot + ".png", 64, 64);
                particleTextures[slot - 1] = holder;
                TextureLoader.regions.put("particle_" + slot, holder.region);
            }
            screen.particlePool = new ScreenParticlePool(screen);
        }

        /** Drops every particle and the textures they were made from. */
        public void releaseParticles() {
            // Particles on screen are cleared first, then free sprites are disposed, and only then
            // the textures unloaded.
            ParticleScreen.clearParticles(screen);
            for (ArrayList<SpriteBase> free : screen.particlePool.pools) {
                for (SpriteBase particle : free) particle.dispose();
            }
            for (BackgroundHolder holder : particleTextures) holder.texture.unload();
        }
    }
}
