// Stand-in for Google Mobile Ads (com.google.android.gms.ads): an ad request, written for this app; no ad service is reached.
package com.google.android.gms.ads;

public class AdRequest {
    final boolean childDirected;

    private AdRequest(boolean childDirected) {
        this.childDirected = childDirected;
    }

    public static class Builder {
        private boolean childDirected;

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(childDirected);
        }
    }
}
