// Stand-in for the app store's in-app update service (not served here; it needs the store app).
// It compares the store's newest version code, a setting, with the installed versionCode, and
// starts the update flow by opening the app's store page.
package appupdate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;

import tasks.ResultListener;

public class UpdateManager {
    // The store's newest version code; 0 is older than any installed build.
    public static int storeVersionCode = 0;

    private final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public void requestUpdateInfo(ResultListener listener) {
        int installed;
        try {
            installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        PendingIntent storePage = null;
        if (storeVersionCode > installed) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            storePage = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        // The listener runs before requestUpdateInfo returns, on the calling thread; the real
        // service answers later through a task.
        listener.onUpdateResult(new UpdateInfo(storePage));
    }

    public void startUpdateFlow(UpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        PendingIntent storePage = info.getUpdateIntent(UpdateOptions.forType(updateType));
        if (storePage == null) {
            throw new IntentSender.SendIntentException("no update available");
        }
        activity.startIntentSenderForResult(storePage.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
