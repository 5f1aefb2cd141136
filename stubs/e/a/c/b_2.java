package e.a.c;

import engine.core.Color;

/** Stand-in for the 2D engine's entity: size, position, rotation, alpha and parent. No rendering. */
public class b_2 {

    public final Color i = new Color();
    public a_2 parent;
    public boolean ignoreUpdate;
    public boolean visible = true;
    public boolean disposed;
    public float x, y, width, height, rotation;

    public void d(boolean ignore) { ignoreUpdate = ignore; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void u(float width, float height) { this.width = width; this.height = height; }

    public void n(float width) { this.width = width; }

    public void i(float height) { this.height = height; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public void p(float x, float y) { this.x = x; this.y = y; }

    public float w() { return x; }

    public float D() { return y; }

    public void l(float rotation) { this.rotation = rotation; }

    public float t() { return rotation; }

    public void e(float alpha) { i.d_4 = alpha; }

    public boolean o() { return parent != null; }

    public void B() {
        if (parent != null) parent.children.remove(this);
        parent = null;
    }

    public void g() { disposed = true; }

    public void G(float deltaTime) { }
}
