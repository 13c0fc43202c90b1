package landaria;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import adsession.AdSession;
import jsonutil.JsonUtils;
import session.ScriptBridge;
import session.SessionRegistry;
import sessionstate.SessionState;
import statecache.StateCache;

// ---------------------------------------------------------------------------
// Task: send the view hierarchy to the matching sessions.
// Background: skips the hierarchy when it equals the last one sent; otherwise
//             stores it and serialises it to a String.
// Main:       for each matching session older than the threshold, marks it
//             VISIBLE and sends it the hierarchy.
// ---------------------------------------------------------------------------
public final class ShowViewsTask extends ViewabilityTask {

    public ShowViewsTask(QueuedTask.Host host, HashSet<String> sessionIds,
            JSONObject data, double threshold) {
        super(host, sessionIds, data, threshold);
    }

    // Background: dedup check and serialisation.
    @Override
    public final Object doInBackground(Object[] params) {
        // Runs on the background thread; lastState is shared with ResetTask, and the serial queue
        // orders their access.
        if (JsonUtils.isSame(this.data, ((StateCache) this.host).lastState)) {
            // A null result makes onTaskFinished() skip every session, so no state changes even
            // for IDs in the set.
            return null; // no change since last call; skip dispatch
        }
        ((StateCache) this.host).lastState = this.data;
        return this.data.toString();
    }

    // Main thread: dispatch and transition matching sessions to VISIBLE state.
    @Override
    public final void onTaskFinished(String result) {
        // isEmpty() treats both the null from a skipped duplicate and an empty string as nothing
        // to send.
        if (!TextUtils.isEmpty(result)) {
            SessionRegistry manager = SessionRegistry.instance;
            if (manager != null) {
                for (AdSession ad : manager.getSessions()) {
                    if (this.sessionIds.contains(ad.id)) {
                        SessionState state = ad.state;
                        // No already-visible check: every changed hierarchy re-marks and re-sends
                        // to each matching session.
                        if (this.threshold > state.timestamp) {
                            state.adState = SessionState.AdState.AD_STATE_VISIBLE;
                            ScriptBridge.instance.callMethod(
                                    state.getView(), "setNativeViewHierarchy", result);
                        }
                    }
                }
            }
        }
        // Runs even when result is empty; without it the queue stalls.
        if (this.queue != null) {
            TaskQueue tq = (TaskQueue) this.queue;
            tq.current = null;
            tq.startNext();
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        onTaskFinished((String) result);
    }
}
