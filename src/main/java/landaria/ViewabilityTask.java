package landaria;

import java.util.HashSet;

import org.json.JSONObject;

// ---------------------------------------------------------------------------
// Base class for the show/hide tasks.
// Keeps a copy of the IDs of the sessions the task applies to.
// ---------------------------------------------------------------------------
public abstract class ViewabilityTask extends QueuedTask {
    // Copy of the session IDs passed in at construction.
    public final HashSet<String> sessionIds;
    // The view hierarchy to publish; both subclasses serialize it on the
    // background thread.
    public final JSONObject data;
    // Only sessions whose state time is below this value are updated.
    public final double threshold;

    public ViewabilityTask(QueuedTask.Host host, HashSet<String> sessionIds,
            JSONObject data, double threshold) {
        super(host);
        // Copying the set means later changes to the caller's set do not change which sessions
        // this task updates.
        this.sessionIds = new HashSet<>(sessionIds);
        this.data = data;
        // The comparison is strict: a session whose timestamp equals the threshold is left alone.
        this.threshold = threshold;
    }

}
