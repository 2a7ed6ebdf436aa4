// Stand-in for Google Mobile Ads (com.google.android.gms.ads): an ad request, written for this app; no ad service is reached.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** No ad service is asked, so the treatment tag has nothing to go to. */
        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
