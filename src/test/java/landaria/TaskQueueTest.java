/*
 * Drives the landaria task queue under Robolectric with real WebViews. Of three registered
 * sessions, only below has both an id in IDS and a timestamp under THRESHOLD. Tests check which
 * sessions get an adState and a setNativeViewHierarchy script, when an equal or later hierarchy is
 * not sent, and that ResetTask lets one through. The last test checks JsonUtils.isSame on its own.
 */
package landaria;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sessionstate.SessionState.AdState.AD_STATE_HIDDEN;
import static sessionstate.SessionState.AdState.AD_STATE_VISIBLE;

import android.webkit.WebView;

import adsession.AdSession;

import java.util.Arrays;
import java.util.HashSet;

import jsonutil.JsonUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.SessionRegistry;
import sessionstate.SessionState;
import statecache.StateCache;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {
    /**
     * 'at' is in the set but sits exactly at THRESHOLD, and 'outside' is under it but not in the
     * set, so each condition is checked alone.
     */
    private static final HashSet<String> IDS = new HashSet<>(Arrays.asList("below", "at"));
    private static final double THRESHOLD = 5;

    private final StateCache cache = new StateCache();
    private final TaskQueue queue = new TaskQueue();
    private JSONObject first;
    private JSONObject second;
    private AdSession below;
    private AdSession atThreshold;
    private AdSession outside;

    @Before
    public void registerSessions() throws Exception {
        first = new JSONObject("{'a':1,'b':{'c':[1,2]}}");
        second = new JSONObject("{'a':2}");
        // The registry is static; clearing it keeps sessions registered by earlier tests out of
        // this one.
        SessionRegistry.instance = null;
        below = register("below", 1);
        atThreshold = register("at", THRESHOLD);
        outside = register("outside", 1);
    }

    private static AdSession register(String id, double timestamp) {
        // A WebView per session lets the script sent to each be read back on its own.
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        AdSession session = new AdSession(id, new SessionState(view, timestamp));
        SessionRegistry.register(session);
        return session;
    }

    // Enqueues the tasks as a caller does, then lets each run and finish in turn.
    private void run(QueuedTask... tasks) throws Exception {
        for (QueuedTask task : tasks) {
            queue.enqueue(task);
        }
        // Each pass waits on an empty job submitted to the queue's executor, then idles the main
        // looper, so work on both threads moves on; it stops once the queue holds no current task.
        while (queue.current != null) {
            queue.executor.submit(() -> {}).get();
            shadowOf(getMainLooper()).idle();
        }
    }

    private ShowViewsTask show(JSONObject data) {
        return new ShowViewsTask(cache, IDS, data, THRESHOLD);
    }

    private HideViewsTask hide(JSONObject data) {
        return new HideViewsTask(cache, IDS, data, THRESHOLD);
    }

    private static String sent(AdSession session) {
        // Only the most recent script, or null if none was ever run.
        return shadowOf(session.state.getView()).getLastEvaluatedJavascript();
    }

    private static String call(JSONObject data) {
        // Matches the call ScriptBridge builds, with the JSON in its toString form.
        return "setNativeViewHierarchy(" + data + ")";
    }

    private void assertUntouched() {
        assertNull(atThreshold.state.adState);
        assertNull(sent(atThreshold));
        assertNull(outside.state.adState);
        assertNull(sent(outside));
    }

    @Test
    public void showSendsToMatchingSessionsAndSkipsAnEqualHierarchy() throws Exception {
        run(show(first));
        assertEquals(AD_STATE_VISIBLE, below.state.adState);
        assertEquals(call(first), sent(below));
        assertUntouched();

        // Clearing the state shows whether the next task touched below at all.
        below.state.adState = null;
        // Same keys and values as first in another order, so it counts as equal and nothing is
        // sent.
        run(show(new JSONObject("{'b':{'c':[1,2]},'a':1}")));
        assertNull(below.state.adState);
    }

    @Test
    public void hideMarksMatchingSessionsHiddenAndSendsOnce() throws Exception {
        run(hide(first));
        assertEquals(AD_STATE_HIDDEN, below.state.adState);
        assertEquals(call(first), sent(below));
        assertUntouched();

        // Even a different hierarchy is not sent by this second hide; below still holds the first
        // script.
        run(hide(second));
        assertEquals(call(first), sent(below));
    }

    @Test
    public void tasksRunInOrderAndResetLetsAnEqualHierarchyThrough() throws Exception {
        // The last show(first) changes nothing: below stays hidden with the hide's script, until a
        // ResetTask lets the same show through.
        run(show(first), hide(second), show(first));
        assertEquals(AD_STATE_HIDDEN, below.state.adState);
        assertEquals(call(second), sent(below));

        run(new ResetTask(cache), show(first));
        assertEquals(AD_STATE_VISIBLE, below.state.adState);
        assertEquals(call(first), sent(below));
    }

    @Test
    public void isSameComparesNestedValuesInAnyKeyOrder() throws Exception {
        JSONObject a = new JSONObject("{'k':[1,{'m':true}],'n':{'o':'p'}}");
        assertTrue(JsonUtils.isSame(a, new JSONObject("{'n':{'o':'p'},'k':[1,{'m':true}]}")));
        // Each false case changes one thing: a nested value, the array order, or an extra key.
        assertFalse(JsonUtils.isSame(a, new JSONObject("{'n':{'o':'q'},'k':[1,{'m':true}]}")));
        assertFalse(JsonUtils.isSame(a, new JSONObject("{'n':{'o':'p'},'k':[{'m':true},1]}")));
        assertFalse(JsonUtils.isSame(a, new JSONObject("{'n':{'o':'p'},'k':[1,{'m':true}],'x':0}")));
        assertFalse(JsonUtils.isSame(a, null));
        assertFalse(JsonUtils.isSame(null, a));
    }
}
