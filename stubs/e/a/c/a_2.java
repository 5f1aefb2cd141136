package e.a.c;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the 2D engine's entity that holds children (a layer) and update handlers. */
public class a_2 extends b_2 {

    public final List<b_2> children = new CopyOnWriteArrayList<>();
    public final List<e.a.b.c.c_2> handlers = new CopyOnWriteArrayList<>();
    /** Blend source and destination. */
    public int P, Q;

    public void y(b_2 child) {
        child.parent = this;
        children.add(child);
    }

    public void K(e.a.b.c.c_2 handler) { handlers.add(handler); }

    @Override
    public void G(float deltaTime) {
        for (e.a.b.c.c_2 handler : handlers) handler.x(deltaTime);
        for (b_2 child : children) {
            if (!child.ignoreUpdate) child.G(deltaTime);
        }
    }

    /** Runs before drawing; there is no renderer here. */
    public void J(e.a.e.g.c_2 glState, e.a.b.b.a_2 camera) { }
}
