/*
 * Runnable that releases a screen's current and pending backgrounds, then synchronously loads the
 * background for its bgIndex.
 */
package app.screen;

public class ReloadBackgroundTask implements Runnable {
    public final BackgroundScreen screen;

    public ReloadBackgroundTask(BackgroundScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        BackgroundScreen.releaseNextBackground(screen);
        screen.loadBackground();
    }
}
