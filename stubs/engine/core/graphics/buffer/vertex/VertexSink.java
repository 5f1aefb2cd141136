package engine.core.graphics.buffer.vertex;

/** Stand-in for the engine's vertex sink: keeps the last vertices it was given. */
public class VertexSink {

    public float[] vertices;

    public void accept(float[] vertices) { this.vertices = vertices.clone(); }
}
