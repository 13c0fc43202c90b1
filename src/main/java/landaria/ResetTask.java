package landaria;

import statecache.StateCache;

// ---------------------------------------------------------------------------
// Reset task — runs on the same queue as ShowViewsTask / HideViewsTask, so it
// clears the cached state only after the tasks queued before it have finished.
// ---------------------------------------------------------------------------
public final class ResetTask extends QueuedTask {

    public ResetTask(QueuedTask.Host host) {
        super(host);
    }

    /**
     * Runs on the background thread; the serial queue keeps this write from overlapping
     * ShowViewsTask's read and write of lastState.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        ((StateCache) this.host).lastState = null; // invalidate cache
        // A null result means the base onTaskFinished() only advances the queue.
        return null;
    }
}
