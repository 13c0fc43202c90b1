package landaria;

import java.util.HashSet;

import org.json.JSONObject;

import adsession.AdSession;
import session.ScriptBridge;
import session.SessionRegistry;
import sessionstate.SessionState;

// ---------------------------------------------------------------------------
// Task: mark the sessions whose IDs are in the set as hidden.
// Background: serialises the hierarchy JSON.
// Main:       for each matching session that is older than the threshold and
//             not hidden yet, sets it hidden and sends it the hierarchy.
// ---------------------------------------------------------------------------
public final class HideViewsTask extends ViewabilityTask {

    public HideViewsTask(QueuedTask.Host host, HashSet<String> sessionIds,
            JSONObject data, double threshold) {
        super(host, sessionIds, data, threshold);
    }

    // Background: serialise the hierarchy JSON.
    @Override
    public final Object doInBackground(Object[] params) {
        // Unlike ShowViewsTask there is no duplicate check and lastState is not touched, so every
        // hide serialises.
        return this.data.toString();
    }

    // Main thread: apply hidden state to each session whose ID is in the set.
    @Override
    public final void onTaskFinished(String result) {
        // With no registry no session changes, but the queue still advances below.
        SessionRegistry manager = SessionRegistry.instance;
        if (manager != null) {
            for (AdSession ad : manager.getSessions()) {
                if (this.sessionIds.contains(ad.id)) {
                    SessionState state = ad.state;
                    // Sessions already hidden are skipped, so repeated hide tasks send nothing to
                    // them.
                    if (this.threshold > state.timestamp
                            && state.adState
                                    != SessionState.AdState.AD_STATE_HIDDEN) {
                        state.adState = SessionState.AdState.AD_STATE_HIDDEN;
                        ScriptBridge.instance.callMethod(
                                state.getView(), "setNativeViewHierarchy", result);
                    }
                }
            }
        }
        // This override does not call super, so it advances the queue itself; without this block
        // the queue stalls.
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
