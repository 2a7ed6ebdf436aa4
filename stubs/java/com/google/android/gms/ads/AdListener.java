// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad event listener, written for this app.
package com.google.android.gms.ads;

/**
 * This has fewer callbacks than the SDK's, which also has onAdOpened.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
