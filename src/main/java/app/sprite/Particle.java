/*
 * A pooled sprite that drifts across the screen, spinning and growing, and can be pushed away by a
 * touch. show picks its size, start point and velocity from Tuning. onUpdate moves it on each
 * frame and lets a touch push decay back toward its earlier speed. When it is fully off screen, it
 * returns itself to the owning ParticleScreen's pool and asks for a replacement. Scene coordinates
 * have y pointing up, so touch y values are flipped against ScreenConfig.height.
 */
package app.sprite;

import android.view.MotionEvent;

import effects.particle.spawn.SpawnZoneRegistry;
import app.core.GameContext;
import app.core.ScreenConfig;
import engine.core.TextureRegion;
import engine.core.entity.Layer;
import engine.core.entity.Sprite;
import wallpaper.app.core.math.HitCircle;
import wallpaper.app.core.math.MathUtils;
import wallpaper.app.core.screen.Tuning;
import wallpaper.app.core.texture.TextureLoader;
import app.layout.anchor.AnchorBase;
import app.screen.ParticleScreen;

public class Particle extends SpriteBase {

    public float spin;
    public float velocityX;
    public float velocityY;
    /**
     * Velocity before the last push, or from show. onUpdate ends a push once either axis falls
     * back to this magnitude.
     */
    public float prevVelocityX;
    public float prevVelocityY;
    /**
     * Added to width and height on each update until maxWidth and maxHeight are reached.
     */
    public float growX;
    public float growY;
    /**
     * True while a touch push is decaying; further touches are ignored then.
     */
    public boolean launched;
    public HitCircle hitArea;
    /**
     * Growth caps at 1.5 times the texture's unscaled size.
     */
    public float maxWidth;
    public float maxHeight;

    public Particle(int slot, ParticleOwner owner) {
        super(slot, owner);
        TextureRegion tex = TextureLoader.regions.get("particle_" + slot);
        Layer created = new Sprite(0, 0, tex, GameContext.getEngine().bufferManager);
        sprite = created;
        // Registers this as the sprite's update handler, so onUpdate runs with the sprite's
        // updates.
        created.registerUpdateHandler(this);
        spriteWidth = sprite.getWidth();
        spriteHeight = sprite.getHeight();
        hitArea = new HitCircle();
        maxWidth = spriteWidth * 1.5f;
        maxHeight = spriteHeight * 1.5f;
    }

    @Override
    public void show() {
        // Final size is texture size times this random scale times ScreenConfig.scale, which
        // super.show applies last; the start offsets below use the size before that factor.
        float scale = MathUtils.randomFloat(Tuning.minScale, Tuning.maxScale);
        sprite.setSize(spriteWidth * scale, spriteHeight * scale);
        float speed = (float)MathUtils.randomDouble(Tuning.minSpeed, Tuning.maxSpeed);
        float startX = 0;
        float startY = 0;
        switch (Tuning.direction) {
            case 0: // From Right
                velocityY = 0;
                velocityX = -speed;
                // Edge spawns start 2 px inside the off-screen bound used in onUpdate(), so the particle
                // is not recycled on its first step.
                startX = ScreenConfig.width + sprite.getWidth() / 2f - 2f;
                startY = MathUtils.randomFloat(0, ScreenConfig.height);
                break;
            case 1: // From Bottom
                velocityY = speed;
                velocityX = 0;
                startX = MathUtils.randomFloat(0, ScreenConfig.width);
                startY = -sprite.getWidth() / 2f + 2f;
                break;
            case 2: // From Left
                velocityY = 0;
                velocityX = speed;
                startX = -sprite.getWidth() / 2f + 2f;
                startY = MathUtils.randomFloat(0, ScreenConfig.height);
                break;
            case 3: // From top
                velocityY = -speed;
                velocityX = 0;
                startX = MathUtils.randomFloat(0, ScreenConfig.width);
                startY = ScreenConfig.height + sprite.getWidth() / 2f - 2f;
                break;
            case 4: // Random zone
                // Picks one of the registry zones, insets it by the sprite width and places the
                // particle at random inside its bounds. Speed on each axis is random between
                // -minSpeed and minSpeed.
                AnchorBase zone = SpawnZoneRegistry.zones[MathUtils.randomInt(0, 3)];
                zone.inset(sprite.getWidth());
                startX = MathUtils.randomFloat(zone.minX, zone.maxX);
                startY = MathUtils.randomFloat(zone.minY, zone.maxY);
                velocityX = (float)MathUtils.randomDouble(-Tuning.minSpeed,Tuning.minSpeed);
                velocityY = (float)MathUtils.randomDouble(-Tuning.minSpeed,Tuning.minSpeed);
                break;
        }
        sprite.setPosition(startX, startY);
        // Rotation added per update, 0.05 to 0.3, with a random sign.
        spin = MathUtils.randomFloat(0.05f, 0.3f);
        if (Math.random() < 0.5) spin *= (-1);
        prevVelocityX = velocityX;
        prevVelocityY = velocityY;
        launched = false;
        growX = growY = MathUtils.randomFloat(0, 1f);
        sprite.setAlpha(Tuning.particleAlpha);
        super.show();
    }

    @Override
    public void dispose() {
        sprite.detachSelf();
        sprite.dispose();
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        if (!launched) {
            // The squared distance is compared with radiusSquared, so no square root is taken.
            float dx = event.getX() - hitArea.center.x;
            float dy = ScreenConfig.height - event.getY() - hitArea.center.y;
            if (dy * dy + dx * dx <= hitArea.radiusSquared) {
                        float touchX = event.getX();
                        float touchY = ScreenConfig.height - event.getY();
                        float spriteX = sprite.getX();
                        float spriteY = sprite.getY();
                        // The angle points from the touch to the particle, so the push of 6 per
                        // update goes away from the finger; e.g. touch (100,100) and particle
                        // (103,104) give velocity (3.6, 4.8).
                        float angle = (float) Math.atan2(spriteY - touchY, spriteX - touchX);
                        // Saves the pre-touch velocity so onUpdate() knows when the push has worn off.
                        prevVelocityX = velocityX;
                        prevVelocityY = velocityY;
                        float speed = 6f;
                        velocityX = (float) (speed * Math.cos(angle));
                        velocityY = (float) (speed * Math.sin(angle));
                        spin = spin * (-1);
                        launched = true;
            }
        }
        // The event is reported as handled whether or not it hit.
        return true;
    }

    @Override
    public void onUpdate(float deltaTime) {
        if (launched) {
            velocityX *= 0.97f;
            velocityY *= 0.97f;
            // E.g. pre-touch velocity (-2, 0) and push (3.6, 4.8): after 20 updates vx is about
            // 1.96, which is at most 2, so the push ends. The particle keeps the velocity of about
            // (1.96, 2.61) from that point on.
            if (Math.abs(velocityX) <= Math.abs(prevVelocityX) || Math.abs(velocityY) <= Math.abs(prevVelocityY)) {
                launched = false;
            }
        }
        float x = sprite.getX() + velocityX;
        float y = sprite.getY() + velocityY;
        sprite.setPosition(x, y);
        sprite.setRotation(sprite.getRotation() + spin);
        sprite.setSize(sprite.getWidth() + growX, sprite.getHeight() + growY);
        // The clamp also applies when show made the sprite larger, so after one update its size is
        // at most 1.5 times the texture size.
        if (sprite.getWidth() > maxWidth) sprite.setWidth(maxWidth);
        if (sprite.getHeight() > maxHeight) sprite.setHeight(maxHeight);
        float radius = sprite.getWidth() / 2f;
        hitArea.center.x = sprite.getX();
        hitArea.center.y = sprite.getY();
        hitArea.radius = radius;
        hitArea.radiusSquared = radius * radius;
        // Bounds are widened by the radius, so a particle is recycled only once it is fully
        // outside the screen.
        if (hitArea.center.x < -hitArea.radius
                || hitArea.center.x > ScreenConfig.width + hitArea.radius
                || hitArea.center.y < -hitArea.radius
                || hitArea.center.y > ScreenConfig.height + hitArea.radius) {
            // Off screen: recycle it and spawn a replacement
            ParticleScreen screen = (ParticleScreen)owner;
            // The owner must be a ParticleScreen. The count is decremented before spawnParticle,
            // so its cap check allows the replacement.
            screen.particlePool.recycle(this);
            screen.particleCount--;
            screen.activeParticles.remove(this);
            screen.spawnParticle();
        }
    }

    @Override
    public void hide() {
        super.hide();
    }
}
