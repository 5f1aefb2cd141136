package engine.core;

/** Stand-in for the 2D engine's per-frame update handler. */
public interface UpdateHandler {
    void onUpdate(float deltaTime);
}
