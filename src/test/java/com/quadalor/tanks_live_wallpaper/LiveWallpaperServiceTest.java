/*
 * Drives the LiveWallpaperService engine under Robolectric in the order the host uses, then checks
 * the ParticleScreen it builds. start creates the engine, sizes its surface, makes it visible and
 * keeps engine.screen. frames advances the main looper 16 ms per frame. reshow pushes ScreenConfig
 * changes through a hide and a show. Preferences are written before start and ScreenConfig after
 * it, and destroy ends every test's engine.
 */
package com.quadalor.tanks_live_wallpaper;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.core.GameContext;
import app.core.ScreenConfig;
import app.screen.ParticleScreen;
import app.sprite.Particle;
import app.sprite.SpriteBase;
import engine.core.entity.Sprite;

/** The wallpaper as Android drives it: created at a surface size, shown, given frames and touches. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    LiveWallpaperService.WallpaperEngine engine;
    ParticleScreen screen;

    /**
     * The first test writes background type 7 here before start and then expects that background,
     * so values written to this file before start reach the engine; mode 0 is
     * Context.MODE_PRIVATE.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }

    /**
     * The engine is created with no SurfaceHolder and given one surface size before it becomes
     * visible. Idling the main looper then runs whatever is queued there, so screen is ready
     * before any test reads it.
     */
    void start(int width, int height) {
        engine = (LiveWallpaperService.WallpaperEngine) Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceChanged(null, 0, width, height);
        engine.onVisibilityChanged(true);
        ShadowLooper.idleMainLooper();
        screen = engine.screen;
    }

    /**
     * A frame is taken as 16 ms of main-looper time, so frames(29) advances 464 ms and frames(40)
     * 640 ms; every frame-counted expectation below rests on this step.
     */
    static void frames(int count) {
        ShadowLooper.idleMainLooper(count * 16L, TimeUnit.MILLISECONDS);
    }

    /** Shows the wallpaper again after the settings screens wrote ScreenConfig. */
    void reshow() {
        ScreenConfig.saveSettings();
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        frames(2);
    }

    /**
     * The first test already calls onDestroy itself, so the engine must accept this second call.
     */
    @After
    public void destroy() {
        engine.onDestroy();
    }

    @Test
    public void showsTheChosenBackgroundCroppedAndReleasesItOnDestroy() {
        // Type 7 shows up as the last number of the texture path. The number before it is 1 here
        // and 2 on the portrait surface of the last test.
        prefs().edit().putInt("background_type", 7).commit();
        start(1024, 600);
        assertEquals("textures/background_1_7.jpg", screen.bgHolder.texture.path);
        // 1066.67 is 600 × 16 / 9: the background fills the 600-pixel height and keeps that ratio,
        // so it is wider than the 1024-pixel surface and gets cropped; 512 is half of 1024.
        assertEquals(1066.67f, screen.bgSprite.getWidth(), 0.01f);
        assertEquals(600f, screen.bgSprite.getHeight(), 0.01f);
        assertEquals(512f, screen.bgSprite.getX(), 0f);

        Sprite background = screen.bgSprite;
        // After destroy, the old sprite must be detached and bgHolder cleared, not just hidden.
        engine.onDestroy();
        assertFalse(background.hasParent());
        assertNull(screen.bgHolder);
    }

    @Test
    public void slideshowFadesInTheNextBackgroundAndWrapsAfter16() throws InterruptedException {
        // Type 16 is the last background, so the next one the slideshow picks must wrap to 1.
        prefs().edit().putBoolean("background_changing", true).putInt("background_type", 16).commit();
        start(1024, 576);
        Sprite first = screen.bgSprite;
        // Ten frames still inside the change interval must keep the same sprite and start no fade.
        frames(10);
        assertSame(first, screen.bgSprite);
        assertNull(screen.nextBgSprite);

        // The interval has passed: the next background loads off the main thread.
        screen.nextChangeTime = System.currentTimeMillis() - 1;
        // One frame notices that the interval has passed. The loop then waits up to 2 s (200 × 10
        // ms) for the loader to put its result in the engine's task queue, which the engine runs
        // before its next update.
        frames(1);
        for (int i = 0; i < 200 && GameContext.getEngine().tasks.isEmpty(); i++) Thread.sleep(10);
        // The scene takes the loaded background, transparent, only at the engine's next frame.
        assertEquals(0f, screen.nextBgSprite.color.alpha, 0f);
        assertFalse(screen.backgroundLayer.children.contains(screen.nextBgSprite));
        frames(1);
        assertTrue(screen.backgroundLayer.children.contains(screen.nextBgSprite));
        assertTrue(screen.fadingIn);
        assertEquals(1, screen.bgIndex);
        // After 29 more frames, the new sprite is at 0.45 alpha and the old one is still attached.
        // The 40 frames after that must end the fade, detach the old sprite and leave background 1
        // as bgSprite at full alpha.
        frames(29);
        assertEquals(0.45f, screen.nextBgSprite.color.alpha, 0.001f);
        assertTrue(first.hasParent());
        frames(40);
        assertFalse(first.hasParent());
        assertEquals("textures/background_1_1.jpg", screen.bgHolder.texture.path);
        assertEquals(1f, screen.bgSprite.color.alpha, 0f);
        assertNull(screen.nextBgSprite);
    }

    @Test
    public void particlesFillTheScreenDriftAndAreReplacedOffScreen() {
        start(1024, 576);
        // The default settings on a 1024 × 576 surface give 23 particles drifting left, and each
        // frame moves a particle's x by its velocityX.
        assertEquals(23, screen.activeParticles.size());
        Particle particle = (Particle) screen.activeParticles.get(0);
        float x = particle.sprite.getX();
        frames(1);
        assertEquals(x + particle.velocityX, particle.sprite.getX(), 0.001f);
        assertTrue(particle.velocityX < 0);

        // x = -1000 is off the left edge. One frame later, the count is 23 again and every active
        // particle is visible and right of -500, so this particle was either recycled and hidden
        // or put back in view.
        particle.sprite.setPosition(-1000, 100);
        frames(1);
        assertEquals(23, screen.activeParticles.size());
        for (SpriteBase active : screen.activeParticles) {
            assertTrue(active.sprite.getX() > -500);
            assertTrue(active.sprite.visible);
        }
        assertTrue(screen.activeParticles.contains(particle) || !particle.sprite.visible);
    }

    @Test
    public void recycledParticlesWaitInTheirSlotsListAndAreReusedFromIt() {
        start(1024, 576);
        ArrayList<SpriteBase> made = new ArrayList<>(screen.activeParticles);
        // clearParticles must leave inUse empty and put every particle, hidden, in the list for
        // its slot; list 0 holds slot 1 and list 1 holds slot 2.
        ParticleScreen.clearParticles(screen);
        assertTrue(screen.particlePool.inUse.isEmpty());
        for (int slot = 1; slot <= 2; slot++) {
            for (SpriteBase particle : screen.particlePool.pools.get(slot - 1)) {
                assertEquals(slot, particle.slot);
                assertFalse(particle.sprite.visible);
            }
        }
        screen.spawnInitialParticles();
        assertEquals(23, new HashSet<>(screen.activeParticles).size());
        // Each slot reuses what its list holds and makes only the rest.
        int reused = 0, slotOneBefore = 0, slotOneAfter = 0;
        // Both times there are 23 particles in two slots. If slot 1 now needs k more particles,
        // slot 2 needs k fewer, so slot 1 reuses all it had and makes k new ones, and 23 − k are
        // reused in all. For example, 12 and 11 before and 14 and 9 after give 12 + 9 = 21 reused,
        // which is 23 − 2.
        for (SpriteBase particle : made) if (particle.slot == 1) slotOneBefore++;
        for (SpriteBase particle : screen.activeParticles) {
            if (made.contains(particle)) reused++;
            if (particle.slot == 1) slotOneAfter++;
        }
        assertEquals(23 - Math.abs(slotOneBefore - slotOneAfter), reused);
    }

    @Test
    public void aTouchKnocksAParticleAwayAndThePushDecays() {
        start(1024, 576);
        Particle particle = (Particle) screen.activeParticles.get(0);
        // One frame after the move lets hitArea follow the particle before the touch is aimed at
        // its centre.
        particle.sprite.setPosition(300, 200);
        frames(1);
        float centerX = particle.hitArea.center.x;
        // Touch y runs down from the top; left of the centre pushes the particle right.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centerX - 1, 576 - particle.hitArea.center.y, 0));
        // A touch 1 px left of the centre launches the particle rightward at a speed of 6.
        assertTrue(particle.launched);
        assertEquals(6f, particle.velocityX, 0.001f);

        // A touch far from the particle must leave it alone. One frame later, its speed is 6 ×
        // 0.97 = 5.82, so the push loses 3% a frame, and within 61 frames in all the particle is
        // no longer launched.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1000, 10, 0));
        frames(1);
        assertEquals(6f * 0.97f, particle.velocityX, 0.001f);
        frames(60);
        assertFalse(particle.launched);
    }

    @Test
    public void changedSettingsReachTheWallpaperWhenShownAgain() {
        start(1024, 600);
        // These values go straight into ScreenConfig and only take effect at reshow. "stretch"
        // must size the background to exactly 1024 × 600 with no crop. Particle type 2 selects
        // particle_2_1.png, and direction 1 must give positive velocityY and no sideways drift.
        ScreenConfig.setInt("background_type", 3, false);
        ScreenConfig.stringValues.put("filling_options", "stretch");
        ScreenConfig.setInt("particles_main_count", 10, false);
        ScreenConfig.setInt("particles_main_type", 2, false);
        ScreenConfig.setInt("particles_main_move_direction", 1, false);
        reshow();
        assertEquals("textures/background_1_3.jpg", screen.bgHolder.texture.path);
        assertEquals(1024f, screen.bgSprite.getWidth(), 0f);
        assertEquals(600f, screen.bgSprite.getHeight(), 0f);
        assertEquals(10, screen.activeParticles.size());
        assertEquals("textures/particle_2_1.png", engine.particleTextures[0].texture.path);
        Particle particle = (Particle) screen.activeParticles.get(0);
        assertTrue(particle.velocityY > 0);
        assertEquals(0f, particle.velocityX, 0f);

        // Disabling particles must null the active list and hide the particles already shown;
        // enabling them again restores the 10 set above.
        ScreenConfig.setBoolean("particles_main_enabled", false, false);
        reshow();
        assertNull(screen.activeParticles);
        assertFalse(particle.sprite.visible);

        ScreenConfig.setBoolean("particles_main_enabled", true, false);
        reshow();
        assertEquals(10, screen.activeParticles.size());
    }

    @Test
    public void aNewOrientationReloadsTheBackground() {
        start(1024, 600);
        // Turning the surface to 600 × 1024 without hiding it must load the portrait background,
        // with 2 in place of 1 in the path. The 600 width is filled and the height becomes 600 ×
        // 16 / 9 = 1066.67.
        engine.onSurfaceChanged(null, 0, 600, 1024);
        frames(1);
        assertEquals("textures/background_2_1.jpg", screen.bgHolder.texture.path);
        assertEquals(600f, screen.bgSprite.getWidth(), 0.01f);
        assertEquals(1066.67f, screen.bgSprite.getHeight(), 0.01f);
    }
}
