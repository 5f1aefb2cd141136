/*
 * Runnable that empties a ParticleScreen's active particles through ParticleScreen.clearParticles.
 */
package app.screen;

public class ClearParticlesTask implements Runnable {
    public final ParticleScreen screen;

    public ClearParticlesTask(ParticleScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        ParticleScreen.clearParticles(screen);
    }
}
