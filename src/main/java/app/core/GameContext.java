/*
 * Holds static access to the application context and one lazily created game engine, so code
 * without either can reach them; init must run before getString or anything that reads the
 * settings.
 */
package app.core;

import android.content.Context;

import engine.core.Engine;

/**
 * The app's context and the engine, for code that has neither at hand.
 */
public final class GameContext {

    public static Context context;
    public static Engine engine;

    /**
     * Called by every start (the wallpaper and each screen), so that whichever comes first finds
     * the context and the loaded settings.
     */
    public static void init(Context c) {
        context = c.getApplicationContext();
        ScreenConfig.load(context);
    }

    public static Engine getEngine() {
        // Created on first use and shared by every caller afterwards.
        if (engine == null) engine = new Engine();
        return engine;
    }

    /**
     * Runs the task on the engine's update thread before the next frame.
     */
    public static void postTask(Runnable task) {
        getEngine().tasks.add(task);
    }

    public static String getString(int id) {
        return context.getString(id);
    }
}
