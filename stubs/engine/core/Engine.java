package engine.core;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import engine.core.entity.Layer;

/** Stand-in for the 2D engine: the tasks run before each frame, then the current screen's update. */
public class Engine {

    public static class BufferManager { }

    public final BufferManager bufferManager = new BufferManager();
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public Layer screen;

    public void onFrame(float deltaTime) {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        if (screen != null) screen.update(deltaTime);
    }
}
