// Stand-in for the ad SDK (the ad service can't be reached here). An empty ad unit id fails to
// load, any other loads a blank ad; showing it reports it displayed, then hidden (the user closed
// it). Callbacks are posted to the main thread.
package com.applovin.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private MaxAdViewAdListener listener;
    private MaxAd loaded;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainThread.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError());
            } else {
                loaded = new MaxAd();
                listener.onAdLoaded(loaded);
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    /**
     * Displayed and hidden fire together on one posted turn; the real SDK shows a full-screen ad
     * and reports hidden only when the user closes it.
     */
    public void showAd() {
        MaxAd ad = loaded;
        loaded = null; // an ad is shown once
        mainThread.post(() -> {
            if (ad == null) {
                listener.onAdDisplayFailed(null, new MaxError());
            } else {
                listener.onAdDisplayed(ad);
                listener.onAdHidden(ad);
            }
        });
    }
}
