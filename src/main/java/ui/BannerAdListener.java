/*
 * Handles ad-view callbacks by reloading the activity's interstitialAd: a successful load resets
 * retryCount, a failed load schedules a reload after a growing delay, and display-failed,
 * displayed and hidden events reload at once.
 */
package ui;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.assamese.mohotlukorbani.CategoryActivity;

import java.util.concurrent.TimeUnit;

public class BannerAdListener implements MaxAdViewAdListener {

    public final CategoryActivity activity;

    public BannerAdListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

        activity.retryCount = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnit, MaxError error) {
        // The count rises before the delay is computed, so the first failure waits 2^1 = 2 s and
        // the third waits 8 s; from the sixth failure on, the exponent stays at 6, giving 64 000
        // ms.
        activity.retryCount++;

        // Exponential backoff: cap exponent at 6 → max delay 64 s.
        int backoffExponent = Math.min(6, activity.retryCount);
        long retryDelayMs = TimeUnit.SECONDS.toMillis((long) Math.pow(2, backoffExponent));

        // A Handler built with no arguments binds to the calling thread's Looper, so the delayed
        // reload runs on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.interstitialAd.loadAd();
            }
        }, retryDelayMs);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        activity.interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {}

    @Override
    public void onAdDisplayed(MaxAd ad) {
        activity.interstitialAd.loadAd();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        activity.interstitialAd.loadAd();
    }

    @Override
    public void onAdExpanded(MaxAd ad) {}

    @Override
    public void onAdCollapsed(MaxAd ad) {}
}
