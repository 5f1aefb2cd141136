/*
 * Background screen that also keeps particles moving on its stage layer. spawnInitialParticles
 * creates the active list and fills it up to Tuning.maxParticles at random screen positions.
 * spawnParticle reuses a free particle of a random kind from particlePool or creates one. Each
 * Particle recycles itself and calls spawnParticle when it leaves the screen. stage and
 * particlePool must be set, and spawnInitialParticles must run before spawnParticle, because
 * spawnParticle adds to activeParticles.
 */
package app.screen;

import java.util.ArrayList;

import app.core.ScreenConfig;
import engine.core.entity.Layer;
import wallpaper.app.core.math.MathUtils;
import wallpaper.app.core.screen.Tuning;
import app.sprite.Particle;
import app.sprite.ParticleOwner;
import app.sprite.ParticlePool;
import app.sprite.SpriteBase;

/**
 * Background screen that also spawns and recycles particles.
 */
public class ParticleScreen extends BackgroundScreen implements ParticleOwner {

    /**
     * The main particles stage
     */
    public Layer stage;

    /**
     * Particles currently on screen. The list is null until spawnInitialParticles runs and again
     * after clearParticles.
     */
    public ArrayList<SpriteBase> activeParticles;
    /**
     * Number of currently active particles
     */
    public int particleCount = 0;

    public ParticlePool particlePool;

    public ParticleScreen() {
        super();
    }

    /**
     * Recycles every active particle into the pool, then drops the list and zeroes the count; with
     * a null list it does nothing.
     */
    public static void clearParticles(ParticleScreen screen) {
        if (screen.activeParticles != null) {
            // clear active particles
            for (int i =0; i < screen.activeParticles.size(); i++) {
                screen.particlePool.recycle(screen.activeParticles.get(i));
            }
            screen.activeParticles = null;
            screen.particleCount = 0;
        }
    }

    public final void spawnInitialParticles() {
        activeParticles = new ArrayList<SpriteBase>();
        for (int i = 0; i < Tuning.maxParticles; i++) {
            SpriteBase particle = spawnParticle();
            if (particle != null) {
                // Only the initial set is scattered across the screen; later spawns start where
                // Particle.show places them.
                particle.sprite.setPosition(MathUtils.randomFloat(0, ScreenConfig.width), MathUtils.randomFloat(0, ScreenConfig.height));
            }
        }
    }

    public final SpriteBase spawnParticle() {
        if (particleCount > Tuning.maxParticles) {
            return null;
        }
        ParticlePool pool = particlePool;
        // Kind numbers start at 1 and pools is indexed from 0, hence index - 1 below.
        int index = MathUtils.randomInt(1, 2);
        // Reuse a free particle of this kind, or create a new one
        pool.available = pool.pools.get(index - 1);
        if (pool.available.size() > 0) {
            // Takes the last free particle, removes it from the free list and marks it in use;
            // show then resets its size, position and motion.
            SpriteBase reused = pool.current = pool.available.get(pool.available.size() - 1);
            pool.available.remove(reused);
            pool.inUse.add(pool.current);
            pool.current.show();
        } else {
            Particle created = new Particle(index, this);
            created.show();
            pool.current = created;
            pool.inUse.add(created);
        }
        SpriteBase particle = pool.current;
        // Only particles without a parent are attached to the stage.
        if (!particle.sprite.hasParent()) {
            stage.attachChild(particle.sprite);
        }
        activeParticles.add(particle);
        particleCount++;
        return particle;
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
    }
}
