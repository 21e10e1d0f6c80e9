// Stand-in for the ads SDK's entry point: initialization is only logged, since no ad is served.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** The log tag of every ads stand-in. */
    public static final String TAG = "Ads";

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i(TAG, "ads initialized; none is served");
    }
}
