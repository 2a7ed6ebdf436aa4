// Stand-in for Facebook Audience Network (com.facebook.ads): an ad, written for this app.
package com.facebook.ads;

public interface Ad {
}
