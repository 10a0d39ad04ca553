/*
 * Casts a stored payload by mode when invoked. Mode 0 treats it as a Throwable and describes a
 * purchase failure. Any other mode treats it as a List and builds the template start message.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PhotoUploadListThunk implements Function0 {
    public final int mode;
    /**
     * Typed as Object so that one field can carry either a Throwable or a List. Only the cast in
     * invoke checks the type.
     */
    public final Object payload;

    public PhotoUploadListThunk(Object obj, int i) {
        this.mode = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        // A List passed with mode 0, for example, fails with ClassCastException at the Throwable
        // cast.
        switch (this.mode) {
            case 0:
                Throwable th = (Throwable) this.payload;
                return CoinPurchaseViewModel$purchasePackage$1.describePurchaseFailure(th);
            default:
                List list = (List) this.payload;
                return PhotoUploadViewModel.templateStartMessage(list);
        }
    }
}
