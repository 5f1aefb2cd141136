package engine.core.entity;

import engine.core.Engine;
import engine.core.TextureRegion;
import engine.core.graphics.buffer.vertex.VertexSink;

/** Stand-in for the 2D engine's sprite, sized by its texture region. No rendering. */
public class Sprite extends Layer {

    public final VertexSink vertexSink = new VertexSink();

    public Sprite(float x, float y, TextureRegion region, Engine.BufferManager bufferManager) {
        setPosition(x, y);
        setSize(region.width, region.height);
    }

    public VertexSink getVertexSink() { return vertexSink; }
}
