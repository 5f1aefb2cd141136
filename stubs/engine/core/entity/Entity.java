/*
 * detachSelf takes the entity out of its parent's children and clears parent; dispose only sets a
 * flag, and update does nothing.
 */
package engine.core.entity;

import engine.core.Color;

/** Stand-in for the 2D engine's entity: size, position, rotation, alpha and parent. No rendering. */
public class Entity {

    public final Color color = new Color();
    public Layer parent;
    public boolean ignoreUpdate;
    public boolean visible = true;
    public boolean disposed;
    public float x, y, width, height, rotation;

    public void setIgnoreUpdate(boolean ignore) { ignoreUpdate = ignore; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void setSize(float width, float height) { this.width = width; this.height = height; }

    public void setWidth(float width) { this.width = width; }

    public void setHeight(float height) { this.height = height; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public void setPosition(float x, float y) { this.x = x; this.y = y; }

    public float getX() { return x; }

    public float getY() { return y; }

    public void setRotation(float rotation) { this.rotation = rotation; }

    public float getRotation() { return rotation; }

    public void setAlpha(float alpha) { color.alpha = alpha; }

    public boolean hasParent() { return parent != null; }

    public void detachSelf() {
        if (parent != null) parent.children.remove(this);
        parent = null;
    }

    public void dispose() { disposed = true; }

    public void update(float deltaTime) { }
}
