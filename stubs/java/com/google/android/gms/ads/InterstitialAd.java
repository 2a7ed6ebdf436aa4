// Stand-in for Google Mobile Ads (com.google.android.gms.ads): an interstitial whose loads answer "no ad", written for this app.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** AdMob's "no fill" error code. */
    private static final int NO_FILL = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Answers later on the main thread, so a listener set after this call still hears it. */
    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        // This is always false; the SDK's returns true once an ad has loaded.
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
    }
}
