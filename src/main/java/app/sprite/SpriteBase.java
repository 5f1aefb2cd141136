package app.sprite;

import android.view.MotionEvent;

import app.core.ScreenConfig;

/**
 * Shared state for pooled sprites: the owner that recycles them and the texture slot they were
 * built from.
 */
public abstract class SpriteBase implements e.a.b.c.c_2 {

    public ParticleOwner owner;
    public e.a.c.b_2 sprite;
    public float spriteWidth;
    public float spriteHeight;
    public int slot;

    public void show() {
        sprite.d(false);
        sprite.setVisible(true);
        sprite.u(sprite.getWidth() * ScreenConfig.scale, sprite.getHeight() * ScreenConfig.scale);
    }

    public void hide() {
        sprite.d(true);
        sprite.setVisible(false);
    }

    /**
     * The slot picks the texture, so a pooled sprite is only reused for the same slot.
     */
    public SpriteBase(int slot, ParticleOwner owner) {
        this.owner = owner;
        this.slot = slot;
    }

    public abstract void update();

    public abstract boolean handleTouch(MotionEvent event);
}
