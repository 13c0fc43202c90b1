// Stand-in for the app store's in-app update service (not served here): what the store answered.
package appupdate;

import android.app.PendingIntent;

public final class UpdateInfo {
    // 1: no update available, 2: an update is available.
    public final int availability;
    private final PendingIntent storePage;

    UpdateInfo(PendingIntent storePage) {
        // Only 1 or 2 here; the real update service also reports other availability states.
        this.availability = storePage != null ? 2 : 1;
        this.storePage = storePage;
    }

    // The intent that opens the app's store page, or null when there is no update to install.
    public PendingIntent getUpdateIntent(UpdateOptions options) {
        return storePage;
    }
}
