// Stand-in for Google Mobile Ads (not served by any registry reached here): only what the app calls; it shows and loads no ads.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
