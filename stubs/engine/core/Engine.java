package engine.core;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Stand-in for the 2D engine: the tasks run before each frame, then the current screen's update. */
public class Engine {

    public static class BufferManager { }

    public final BufferManager bufferManager = new BufferManager();
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public e.a.c.a_2 screen;

    public void onFrame(float deltaTime) {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        if (screen != null) screen.G(deltaTime);
    }
}
