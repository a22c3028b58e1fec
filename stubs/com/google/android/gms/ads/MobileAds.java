// Stand-in for Google Mobile Ads (not served by any registry reached here): only what the app calls; it shows and loads no ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * Never calls listener, unlike the real SDK, which calls it once initialization completes.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
