/*
 * Runnable that recycles any active particles of a ParticleScreen and then spawns a fresh initial
 * set at random positions.
 */
package app.screen;

public class RestartParticlesTask implements Runnable {
    public final ParticleScreen screen;

    public RestartParticlesTask(ParticleScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (screen.activeParticles != null) {
            ParticleScreen.clearParticles(screen);
        }
        screen.spawnInitialParticles();
    }
}
