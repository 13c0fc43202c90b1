package landaria;

import android.os.AsyncTask;

// ---------------------------------------------------------------------------
// Base class for tasks run one at a time by a TaskQueue.
//
// When a task finishes, the queue it belongs to is told so and starts its
// next pending task.
// ---------------------------------------------------------------------------
public abstract class QueuedTask extends AsyncTask {
    // The object this task reads from and writes its results to.
    public final Host host;

    // The queue running this task; set by TaskQueue.enqueue().
    public QueueOwner queue;

    public QueuedTask(Host host) {
        this.host = host;
    }

    // Called on the main (UI) thread with the result of doInBackground().
    protected void onTaskFinished(String result) {
        // queue stays null when the task is executed directly rather than through
        // TaskQueue.enqueue(); finishing then starts nothing.
        if (this.queue != null) {
            // The cast assumes the owner is a TaskQueue; any other QueueOwner would throw
            // ClassCastException here.
            TaskQueue tq = (TaskQueue) this.queue;
            tq.current = null; // no task is running now
            tq.startNext(); // drain next pending task, if any
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // Runs on the main thread; result must be null or a String, or this cast throws.
        onTaskFinished((String) result);
    }

    public interface Host {}

    public interface QueueOwner {}
}
