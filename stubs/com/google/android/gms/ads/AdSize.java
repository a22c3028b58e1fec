// Stand-in for Google Mobile Ads (not served by any registry reached here): only what the app calls; it shows and loads no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /**
     * Ignores width and returns a fixed size, unlike the real SDK, which fits the banner to that
     * width.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
