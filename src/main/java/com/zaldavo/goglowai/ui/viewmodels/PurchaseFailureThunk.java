/*
 * Casts a stored payload by mode when invoked. Mode 0 treats it as an Exception and describes a
 * purchase exception. Any other mode treats it as a FirebaseUser and builds a template user-id
 * message.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

public final class PurchaseFailureThunk implements Function0 {
    public final int mode;
    public final Object payload;

    public PurchaseFailureThunk(Object obj, int i) {
        this.mode = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        // The constructor checks nothing, so a payload type that does not match the mode only
        // fails here with ClassCastException.
        switch (this.mode) {
            case 0:
                Exception exc = (Exception) this.payload;
                return CoinPurchaseViewModel$purchasePackage$1.describePurchaseException(exc);
            default:
                FirebaseUser firebaseUser = (FirebaseUser) this.payload;
                return PhotoUploadViewModel.templateUserIdMessage(firebaseUser);
        }
    }
}
