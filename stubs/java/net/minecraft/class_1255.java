/* Stand-in for Minecraft 1.20.1 ThreadExecutor (intermediary class_1255): runs a task at once on its own thread, else queues it. */
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public abstract class class_1255 implements Executor {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile Thread thread = Thread.currentThread();

    /** isOnThread */
    public boolean method_18854() { return Thread.currentThread() == thread; }

    @Override public void execute(Runnable task) {
        if (method_18854()) task.run();
        else tasks.add(task);
    }

    /** runTasks: the queued tasks, on the calling thread. */
    public void method_5383() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
