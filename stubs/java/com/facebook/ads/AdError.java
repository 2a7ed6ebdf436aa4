// Stand-in for Facebook Audience Network (com.facebook.ads): an ad error, written for this app.
package com.facebook.ads;

/**
 * There are no getters here, unlike the SDK's getErrorCode and getErrorMessage.
 */
public class AdError {
    final int errorCode;
    final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
