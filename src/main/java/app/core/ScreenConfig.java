/*
 * Keeps the current screen size and its derived values, plus an in-memory copy of the persisted
 * settings split into four typed maps. setSize recomputes the halves, orientation and scale from
 * one size; load fills the maps from the private settings file with defaults, and saveSettings
 * writes every map entry back. The getters read only the maps, so a key must have been put by load
 * or a setter first.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import wallpaper.app.core.math.Size;

/**
 * Screen metrics and the settings store shared by the wallpaper and the settings screens.
 */
public final class ScreenConfig {

    /**
     * Until setSize runs these describe a 576 x 1024 portrait screen with scale 1.
     */
    public static int width = 576;
    public static int height = 1024;
    public static float halfScreenWidth = 288;
    public static float halfScreenHeight = 512;
    /** Configuration.ORIENTATION_LANDSCAPE (2) or ORIENTATION_PORTRAIT (1). */
    public static int orientation = Configuration.ORIENTATION_PORTRAIT;
    public static float scale = 1f;

    public static String[] directionNames;

    /**
     * The typed maps are the working copy; a change made with save false lives only here until
     * saveSettings, and a later load replaces it with the stored value.
     */
    public static final HashMap<String, String> stringValues = new HashMap<>();
    public static final HashMap<String, Float> floatValues = new HashMap<>();
    public static final HashMap<String, Integer> intValues = new HashMap<>();
    public static final HashMap<String, Boolean> booleanValues = new HashMap<>();
    public static SharedPreferences preferences;

    public static void setSize(int w, int h) {
        width = w;
        height = h;
        halfScreenWidth = w / 2f;
        halfScreenHeight = h / 2f;
        // A square size counts as portrait, since only w > h gives landscape.
        orientation = w > h ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        // 576 px is the design's shorter side.
        scale = Math.min(w, h) / 576f;
    }

    /**
     * The smallest size of w:h that covers the whole screen.
     */
    public static Size fitSize(float w, float h) {
        // Taking the larger factor makes both sides reach at least the screen; for a 1080 x 1920
        // screen and 1024 x 576, s = max(1.05, 3.33) = 3.33, giving about 3413 x 1920.
        float s = Math.max(width / w, height / h);
        return new Size(w * s, h * s);
    }

    /**
     * Reads the saved settings, with the defaults where nothing is saved yet.
     */
    public static void load(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        stringValues.put("filling_options", preferences.getString("filling_options", "crop"));
        intValues.put("background_type", preferences.getInt("background_type", 1));
        booleanValues.put("background_changing", preferences.getBoolean("background_changing", false));
        intValues.put("show_time", preferences.getInt("show_time", 30));
        booleanValues.put("particles_main_enabled", preferences.getBoolean("particles_main_enabled", true));
        intValues.put("particles_main_type", preferences.getInt("particles_main_type", 1));
        intValues.put("particles_main_move_direction", preferences.getInt("particles_main_move_direction", 0));
        intValues.put("particles_main_count", preferences.getInt("particles_main_count", 23));
        floatValues.put("particles_main_size", preferences.getFloat("particles_main_size", 0.7f));
        floatValues.put("particles_main_speed", preferences.getFloat("particles_main_speed", 1f));
    }

    public static void saveSettings() {
        // Needs load to have set preferences first. Every entry of every map is written, not just
        // the one that changed.
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> e : stringValues.entrySet()) editor.putString(e.getKey(), e.getValue());
        for (Map.Entry<String, Float> e : floatValues.entrySet()) editor.putFloat(e.getKey(), e.getValue());
        for (Map.Entry<String, Integer> e : intValues.entrySet()) editor.putInt(e.getKey(), e.getValue());
        for (Map.Entry<String, Boolean> e : booleanValues.entrySet()) editor.putBoolean(e.getKey(), e.getValue());
        // apply updates the in-memory preferences at once and writes the file in the background.
        editor.apply();
    }

    public static int getInt(String key) {
        // Unboxing a missing key throws NullPointerException; the same holds for getBoolean and
        // getFloat.
        return intValues.get(key);
    }

    public static void setInt(String key, int value, boolean save) {
        intValues.put(key, value);
        if (save) saveSettings();
    }

    public static boolean getBoolean(String key) {
        return booleanValues.get(key);
    }

    public static void setBoolean(String key, boolean value, boolean save) {
        booleanValues.put(key, value);
        if (save) saveSettings();
    }

    public static float getFloat(String key) {
        return floatValues.get(key);
    }

    public static String getString(String key) {
        return stringValues.get(key);
    }

    /**
     * Drawable names of the 16 backgrounds, in background_type order.
     */
    public static String[] getBgrNames() {
        String[] names = new String[16];
        // names[0] is bgr_1 and names[15] is bgr_16.
        for (int i = 0; i < names.length; i++) names[i] = "bgr_" + (i + 1);
        return names;
    }

    /**
     * Drawable names of the particle types, in particles_main_type order.
     */
    public static String[] getPrtNames() {
        return new String[]{"prt_1", "prt_2", "prt_3"};
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
