/*
 * Keeps sessions in registration order behind a singleton made on first use; getSessions hands out
 * the live list, so callers see later registrations, and setting instance to null starts over
 * empty.
 */
package session;

import java.util.ArrayList;
import java.util.List;

import adsession.AdSession;

// The ad sessions that the landaria tasks update; instance stays null until the first register().
// Used on the main thread only.
public final class SessionRegistry {
    public static SessionRegistry instance;

    private final List<AdSession> sessions = new ArrayList<>();

    public static void register(AdSession session) {
        if (instance == null) {
            instance = new SessionRegistry();
        }
        instance.sessions.add(session);
    }

    public List<AdSession> getSessions() {
        return sessions;
    }
}
