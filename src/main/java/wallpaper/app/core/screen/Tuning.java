/*
 * Copies the settings the running wallpaper uses into static fields and derives the minimum scale
 * and speed; load needs the settings maps filled by GameContext.init first.
 */
package wallpaper.app.core.screen;

import app.core.ScreenConfig;

/**
 * The values the running wallpaper reads, filled from the settings by load().
 */
public final class Tuning {

    public static String scaleMode;
    public static int backgroundIndex;
    public static boolean slideshow;
    public static int slideSeconds;
    public static int direction;
    public static int maxParticles;
    public static float minScale;
    public static float maxScale;
    public static float minSpeed;
    public static float maxSpeed;
    /** No setting: a fixed value. */
    public static float particleAlpha = 0.8f;

    public static void load() {
        // Each getter throws if its key was never loaded.
        scaleMode = ScreenConfig.getString("filling_options");
        backgroundIndex = ScreenConfig.getInt("background_type");
        slideshow = ScreenConfig.getBoolean("background_changing");
        slideSeconds = ScreenConfig.getInt("show_time");
        direction = ScreenConfig.getInt("particles_main_move_direction");
        maxParticles = ScreenConfig.getInt("particles_main_count");
        maxScale = ScreenConfig.getFloat("particles_main_size");
        // The minimum is half the maximum, so the default size 0.7 gives 0.35 and speed 1 gives
        // 0.5.
        minScale = maxScale / 2;
        maxSpeed = ScreenConfig.getFloat("particles_main_speed");
        minSpeed = maxSpeed / 2;
    }
}
