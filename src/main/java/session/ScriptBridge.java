/*
 * Pastes json unchanged into method(json) and runs it with no result callback, so json must be
 * valid script text and the return value is dropped.
 */
package session;

import android.webkit.WebView;

// Calls a function of the script running in a session's WebView.
public final class ScriptBridge {
    public static final ScriptBridge instance = new ScriptBridge();

    // Runs method(json) in the page; json is passed as an object literal.
    public void callMethod(WebView view, String method, String json) {
        view.evaluateJavascript(method + "(" + json + ")", null);
    }
}
