package landaria;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// ---------------------------------------------------------------------------
// Serial queue for QueuedTask instances.
//
// Tasks are started one at a time in the order they were enqueued; the next
// one starts when the running task reports that it has finished.
// ---------------------------------------------------------------------------
public final class TaskQueue implements QueuedTask.QueueOwner {
    /**
     * Neither pending nor current is synchronized, so enqueue() must run on the main thread, where
     * onPostExecute() calls startNext().
     */
    public final ArrayDeque<QueuedTask> pending = new ArrayDeque<>();
    public QueuedTask current = null;

    // Single-threaded executor the tasks run on.
    public final ThreadPoolExecutor executor;

    // Add taskToAdd to the queue and start it immediately if no task is running.
    public final void enqueue(QueuedTask taskToAdd) {
        taskToAdd.queue = this;
        pending.add(taskToAdd);
        // While a task runs, new tasks only wait here; the finishing task's onTaskFinished()
        // starts the next one.
        if (current == null) {
            startNext();
        }
    }

    // Start the next pending task.  Called both from enqueue() and from
    // onTaskFinished() to drain the queue sequentially.
    public final void startNext() {
        QueuedTask task = pending.poll();
        // Becomes null when the deque is empty, so the next enqueue() starts its task at once.
        current = task;
        if (task != null) {
            // An AsyncTask can run only once; enqueueing the same instance twice throws
            // IllegalStateException when it is reached.
            task.executeOnExecutor(executor);
        }
    }

    /**
     * Keep-alive has no effect: the only thread is a core thread and core timeout is not enabled.
     */
    public TaskQueue() {
        // Single-threaded pool with an unbounded work queue.
        executor = new ThreadPoolExecutor(
                1, 1, // corePoolSize = maxPoolSize = 1 → single thread
                1L, TimeUnit.SECONDS, // keep-alive
                new LinkedBlockingQueue<Runnable>());
    }
}
