/*
 * All its state is the public lastState, null when new; the task tests show a first hierarchy sent
 * and an equal later one skipped.
 */
package statecache;

import org.json.JSONObject;

import landaria.QueuedTask;

// ---------------------------------------------------------------------------
// Host of the landaria tasks: remembers the view hierarchy last sent, so an
// equal one is not sent again until a ResetTask clears it.
// ---------------------------------------------------------------------------
public final class StateCache implements QueuedTask.Host {
    public JSONObject lastState;
}
