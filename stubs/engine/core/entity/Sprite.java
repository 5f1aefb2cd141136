package engine.core.entity;

import engine.core.graphics.buffer.vertex.VertexSink;

/** The engine's sprite under its plain name; e.a.c.e.a_2 is the class behind it. */
public interface Sprite {
    float getWidth();

    float getHeight();

    VertexSink getVertexSink();
}
