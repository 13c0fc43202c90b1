/*
 * Both fields are final, so a session keeps one id and one SessionState object; only that state's
 * adState changes.
 */
package adsession;

import sessionstate.SessionState;

// An ad session: its id, which the landaria tasks match against their id set, and its state.
public final class AdSession {
    public final String id;
    public final SessionState state;

    public AdSession(String id, SessionState state) {
        this.id = id;
        this.state = state;
    }
}
