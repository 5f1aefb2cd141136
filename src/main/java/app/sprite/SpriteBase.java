/*
 * Base for pooled particle wrappers that own one Entity and handle its updates. show re-enables
 * updates, makes the entity visible and multiplies its current size by ScreenConfig.scale, so
 * subclasses set the unscaled size first; hide stops updates and hides it.
 */
package app.sprite;

import android.view.MotionEvent;

import app.core.ScreenConfig;
import engine.core.UpdateHandler;
import engine.core.entity.Entity;

public abstract class SpriteBase implements UpdateHandler {

    public ParticleOwner owner;
    public Entity sprite;
    public float spriteWidth;
    public float spriteHeight;
    public int slot;

    public void show() {
        sprite.setIgnoreUpdate(false);
        sprite.setVisible(true);
        sprite.setSize(sprite.getWidth() * ScreenConfig.scale, sprite.getHeight() * ScreenConfig.scale);
    }

    public void hide() {
        sprite.setIgnoreUpdate(true);
        sprite.setVisible(false);
    }

    public SpriteBase(int slot, ParticleOwner owner) {
        this.owner = owner;
        this.slot = slot;
    }

    public abstract void dispose();

    public abstract boolean handleTouch(MotionEvent event);
}
