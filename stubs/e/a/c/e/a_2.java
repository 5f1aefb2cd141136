package e.a.c.e;

import engine.core.Engine;
import engine.core.entity.Sprite;
import engine.core.graphics.buffer.vertex.VertexSink;

/** Stand-in for the 2D engine's sprite, sized by its texture region. No rendering. */
public class a_2 extends e.a.c.a_2 implements Sprite {

    public final VertexSink vertexSink = new VertexSink();

    public a_2(float x, float y, e.a.e.f.j.b_2 region, Engine.BufferManager bufferManager) {
        p(x, y);
        u(region.width, region.height);
    }

    @Override
    public VertexSink getVertexSink() { return vertexSink; }
}
