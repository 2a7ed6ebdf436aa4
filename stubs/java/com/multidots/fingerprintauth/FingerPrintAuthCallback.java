// Stand-in for FingerprintAuthHelper (com.multidots.fingerprintauth): the callbacks of a fingerprint check, written for this app.
package com.multidots.fingerprintauth;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerPrintAuthCallback {
    void onNoFingerPrintHardwareFound();

    void onNoFingerPrintRegistered();

    void onBelowMarshmallow();

    void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject);

    /** errorCode: 456 not recognised, 566 too many attempts, 843 other unrecoverable error. */
    void onAuthFailed(int errorCode, String errorMessage);
}
