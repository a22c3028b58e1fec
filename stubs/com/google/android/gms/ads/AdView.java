// Stand-in for Google Mobile Ads (not served by any registry reached here): only what the app calls; it shows and loads no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: it shows nothing. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }
}
