// Stand-in for the ads SDK's AdListener. No ad ever loads, so neither call comes from the stand-in.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
