package engine.core.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import engine.core.Camera;
import engine.core.GLState;
import engine.core.UpdateHandler;

/** Stand-in for the 2D engine's entity that holds children (a layer) and update handlers. */
public class Layer extends Entity {

    public final List<Entity> children = new CopyOnWriteArrayList<>();
    public final List<UpdateHandler> handlers = new CopyOnWriteArrayList<>();
    public int blendSource, blendDestination;

    public void attachChild(Entity child) {
        child.parent = this;
        children.add(child);
    }

    public void registerUpdateHandler(UpdateHandler handler) { handlers.add(handler); }

    @Override
    public void update(float deltaTime) {
        for (UpdateHandler handler : handlers) handler.onUpdate(deltaTime);
        for (Entity child : children) {
            if (!child.ignoreUpdate) child.update(deltaTime);
        }
    }

    /** Runs before drawing; there is no renderer here. */
    public void preDraw(GLState glState, Camera camera) { }
}
