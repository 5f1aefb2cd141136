package e.a.b.c;

/** Stand-in for the 2D engine's per-frame update handler. */
public interface c_2 {
    void x(float deltaTime);
}
