/*
 * Keeps one free list per texture slot plus the sprites out in use; recycle hides a sprite and
 * moves it back.
 */
package app.sprite;

import java.util.ArrayList;
import java.util.List;

/**
 * Free sprites per texture slot (pools.get(slot - 1)) and the sprites in use.
 */
public class ParticlePool {

    public final List<ArrayList<SpriteBase>> pools = new ArrayList<>();
    public ArrayList<SpriteBase> available;
    public final ArrayList<SpriteBase> inUse = new ArrayList<>();
    public SpriteBase current;

    public ParticlePool() {
        pools.add(new ArrayList<SpriteBase>());
        pools.add(new ArrayList<SpriteBase>());
    }

    public void recycle(SpriteBase particle) {
        particle.hide();
        inUse.remove(particle);
        // A slot other than 1 or 2 throws IndexOutOfBoundsException; the same sprite recycled
        // twice is added twice.
        pools.get(particle.slot - 1).add(particle);
    }
}
