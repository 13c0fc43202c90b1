/*
 * Handles an update-check result by casting it to UpdateInfo. When availability equals 2 and an
 * immediate-update intent exists, it starts the update flow from the activity and then shows a
 * long warning toast.
 */
package ui;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;
import appupdate.UpdateOptions;

import com.assamese.mohotlukorbani.CategoryActivity;

import java.util.Objects;

import tasks.ResultListener;
import toast.ToastHelper;

public final class UpdateSuccessListener implements ResultListener {
    public final CategoryActivity activity;
    public final UpdateManager updateManager;


    public UpdateSuccessListener(CategoryActivity activity, UpdateManager updateManager) {
        this.activity = activity;
        this.updateManager = updateManager;
    }

    @Override
	public final void onUpdateResult(Object obj) {
        UpdateInfo appUpdateInfo = (UpdateInfo) obj;

        // Throws NullPointerException here if activity is null, before the result is inspected.
        Objects.requireNonNull(activity);

        // Both checks must pass; a null intent for the IMMEDIATE_UPDATE type skips the flow
        // entirely.
        if (appUpdateInfo.availability == 2 && appUpdateInfo.getUpdateIntent(UpdateOptions.forType(CategoryActivity.IMMEDIATE_UPDATE)) != null) {
            try {
                updateManager.startUpdateFlow(
                        appUpdateInfo,
                        CategoryActivity.IMMEDIATE_UPDATE,
                        activity,
                        1612
                );
                // The toast follows startUpdateFlow inside the try block, so it appears only if
                // starting the flow did not throw.
                ToastHelper.create(
                        activity,
                        "Do Not Try To Cancel It Will Crash The App\n\nSo Update Now !",
                        Toast.LENGTH_LONG,
                        true
                ).show();

            } catch (IntentSender.SendIntentException e) {
                Log.d("ContentValues", "callInappupdate:" + e.getMessage());
            }
        }
    }
}
