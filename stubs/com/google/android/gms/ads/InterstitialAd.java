// Stand-in for the ads SDK's InterstitialAd: it serves no ad, so it never calls its AdListener, which it only keeps;
// requests are logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i(MobileAds.TAG, "interstitial ad requested for " + adUnitId + "; none is served");
    }

    public void show() {
        Log.i(MobileAds.TAG, "interstitial ad shown");
    }
}
