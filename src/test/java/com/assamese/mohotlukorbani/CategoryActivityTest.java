/*
 * Runs the launcher under Robolectric against the stubbed ad and update services: the story list
 * and the tap into Details, the interstitial on back, retry delays after failed loads, and the
 * update check. Ad callbacks are posted to the main looper, so tests idle it, and storeVersionCode
 * is read during onCreate, so it must be set before launch.
 */
package com.assamese.mohotlukorbani;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import appupdate.UpdateManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ui.BannerAdListener;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Before
    public void storeHasNothingNewer() {
        // Static, so a value one test sets would otherwise carry into the next; 0 means no update
        // unless a test raises it.
        UpdateManager.storeVersionCode = 0;
    }

    private static CategoryActivity launch() {
        // setup() takes the activity through create, start and resume and lets the main looper
        // run, so the posted ad load is done when it returns.
        return Robolectric.buildActivity(CategoryActivity.class).setup().get();
    }

    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEveryStory() {
        CategoryActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        String[] titles = activity.getResources().getStringArray(R.array.titles);
        String[] contents = activity.getResources().getStringArray(R.array.contents);
        // getChildCount counts only rows laid out on screen, so this holds only while every story
        // fits.
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(list.getChildAt(i), R.id.textView));
            assertEquals(contents[i], text(list.getChildAt(i), R.id.textView2));
        }
    }

    @Test
    public void tapOpensThatRowsStory() {
        CategoryActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(1).performClick();

        // Robolectric records the started intent instead of launching it, so Details is built by
        // hand from that same intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Details.class.getName(), started.getComponent().getClassName());
        String title = activity.getResources().getStringArray(R.array.titles)[1];
        String content = activity.getResources().getStringArray(R.array.contents)[1];
        assertEquals(title, started.getStringExtra("titleofstory"));
        assertEquals(content, started.getStringExtra("contentofstory"));

        Details details = Robolectric.buildActivity(Details.class, started).setup().get();
        assertEquals(title, text(details.getWindow().getDecorView(), R.id.title));
        assertEquals(content, text(details.getWindow().getDecorView(), R.id.content));
    }

    @Test
    public void loadedAdIsShownWhenLeavingWithBackAndTheNextLoads() {
        CategoryActivity activity = launch();
        assertTrue(activity.interstitialAd.isReady());
        activity.onBackPressed();
        assertFalse(activity.interstitialAd.isReady());
        assertTrue(activity.isFinishing());
        // Running the posted displayed and hidden callbacks makes the listener load again, and
        // that load's callback runs in the same idle.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.interstitialAd.isReady());
    }

    // After the given number of failed loads, the next load comes after that many seconds.
    private static void assertRetryAfter(CategoryActivity activity, int failures, long seconds) {
        // onAdLoadFailed is expected to add one, so starting at failures - 1 makes this the given
        // failure; for failures 6 it starts at 5 and ends at 6.
        activity.retryCount = failures - 1;
        new BannerAdListener(activity).onAdLoadFailed("", null);
        ShadowLooper looper = shadowOf(getMainLooper());
        // One millisecond short of the delay nothing has fired, so the count still holds the
        // failures.
        looper.idleFor(Duration.ofSeconds(seconds).minusMillis(1));
        assertEquals(failures, activity.retryCount);
        // The last millisecond reaches the delay; the reload succeeds within this idle and its
        // callback sets the count to 0.
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(0, activity.retryCount); // the retried load succeeded
    }

    @Test
    public void failedLoadsBackOffExponentiallyUpToSixtyFourSeconds() {
        CategoryActivity activity = launch();
        // The delay doubles per failure, 2^n seconds capped at 64: 1 gives 2, 2 gives 4, 6 gives
        // 64, and 9 would be 512 but stays 64.
        assertRetryAfter(activity, 1, 2);
        assertRetryAfter(activity, 2, 4);
        assertRetryAfter(activity, 6, 64);
        assertRetryAfter(activity, 9, 64);
    }

    @Test
    public void displayedHiddenAndDisplayFailedEachLoadTheNextAd() {
        CategoryActivity activity = launch();
        BannerAdListener listener = new BannerAdListener(activity);
        Runnable[] ends = {
            () -> listener.onAdDisplayed(null),
            () -> listener.onAdHidden(null),
            () -> listener.onAdDisplayFailed(null, null),
        };
        for (Runnable end : ends) {
            // Starting from 5 shows that the reload each callback starts, once it succeeds, is
            // what sets the count back to 0.
            activity.retryCount = 5;
            end.run();
            shadowOf(getMainLooper()).idle();
            assertEquals(0, activity.retryCount);
        }
    }

    @Test
    public void newerStoreVersionStartsTheUpdateFlowAndShowsTheToast() {
        // With 1 nothing starts, so the app under test is at versionCode 1 and 2 is newer.
        UpdateManager.storeVersionCode = 2;
        CategoryActivity activity = launch();
        assertEquals(1612, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertEquals("Do Not Try To Cancel It Will Crash The App\n\nSo Update Now !",
                ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void noNewerVersionStartsNothing() {
        UpdateManager.storeVersionCode = 1;
        CategoryActivity activity = launch();
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void updateFlowThatCannotBeSentShowsNoToast() {
        UpdateManager.storeVersionCode = 2;
        ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class);
        // The flag must be set before setup(), since onCreate starts the flow; passing means the
        // toast is shown only after the flow was sent.
        shadowOf(controller.get()).setThrowIntentSenderException(true);
        controller.setup();
        assertNull(ShadowToast.getLatestToast());
    }
}
