// Stand-in for Google Mobile Ads (not served by any registry reached here): only what the app calls; it shows and loads no ads.
package com.google.android.gms.ads;

import android.content.Context;

/** Never has an ad loaded, so callers go straight on. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
