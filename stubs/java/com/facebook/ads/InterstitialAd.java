// Stand-in for Facebook Audience Network (com.facebook.ads): an interstitial whose loads answer "no ad", written for this app.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    /**
     * Context and placement id are ignored, and no ad is ever requested.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers later on the main thread with Audience Network's "no fill" error. */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(InterstitialAd.this, new AdError(1001, "No fill"));
            }
        });
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
    }
}
