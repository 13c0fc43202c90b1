/*
 * onCreate sets up three independent parts: a list fed by two parallel string arrays, an
 * interstitial whose callbacks go to a BannerAdListener holding this activity, and an update check
 * whose listener also gets the manager. The public retryCount and interstitialAd are shared with
 * BannerAdListener and the tests.
 */
package com.assamese.mohotlukorbani;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appupdate.UpdateManager;

import com.applovin.mediation.MaxInterstitialAd;

import ui.BannerAdListener;
import ui.StoryAdapter;
import ui.UpdateSuccessListener;

// ---------------------------------------------------------------------------
// Launcher: lists the stories, keeps an interstitial ad loaded and asks the
// store whether an update is available.
// ---------------------------------------------------------------------------
public class CategoryActivity extends Activity {
    // The immediate update type.
    public static final int IMMEDIATE_UPDATE = 1;

    // Failed ad loads in a row; BannerAdListener backs off by it.
    public int retryCount;
    public MaxInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        RecyclerView stories = findViewById(R.id.recyclerView);
        stories.setLayoutManager(new LinearLayoutManager(this));
        // Titles and contents are paired by index, so both arrays must list the stories in the
        // same order.
        stories.setAdapter(new StoryAdapter(this,
                getResources().getStringArray(R.array.titles),
                getResources().getStringArray(R.array.contents)));

        interstitialAd = new MaxInterstitialAd(getString(R.string.ad_unit_id), this);
        // The listener is set before loadAd because the load's outcome is delivered through it.
        interstitialAd.setListener(new BannerAdListener(this));
        interstitialAd.loadAd();

        UpdateManager updateManager = new UpdateManager(this);
        updateManager.requestUpdateInfo(new UpdateSuccessListener(this, updateManager));
    }

    @Override
    public void onBackPressed() {
        // With no ad ready, back only finishes; after an ad shows, its displayed and hidden
        // callbacks queue the next load, as the tests check.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
        super.onBackPressed();
    }
}
