/*
 * ParticlePool that also holds a reference to the ParticleScreen it was built for.
 */
package app.screen;

import app.sprite.ParticlePool;

public class ScreenParticlePool extends ParticlePool {

    public final ParticleScreen screen;

    public ScreenParticlePool(ParticleScreen screen) {
        super();
        this.screen = screen;
    }

}
