/*
 * Pairs a WebView with a fixed timestamp and a mutable adState; the view can't be swapped and is
 * reached only through getView.
 */
package sessionstate;

import android.webkit.WebView;

// A session's viewability state and the WebView its ad script runs in.
public final class SessionState {
    public enum AdState { AD_STATE_VISIBLE, AD_STATE_HIDDEN }

    // Compared with a task's threshold: only sessions below it are updated.
    public final double timestamp;
    // Null until a task first shows or hides the session.
    public AdState adState;
    private final WebView view;

    public SessionState(WebView view, double timestamp) {
        this.view = view;
        this.timestamp = timestamp;
    }

    public WebView getView() {
        return view;
    }
}
