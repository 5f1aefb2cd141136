package app.sprite;

/**
 * What a pooled sprite belongs to: the screen that spawns and recycles it.
 */
public interface ParticleOwner {
}
