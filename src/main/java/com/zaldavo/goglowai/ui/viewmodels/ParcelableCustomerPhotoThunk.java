/*
 * Keeps a Parcelable payload and, on invoke, casts it according to mode. Mode 0 treats it as a
 * CustomerInfo from the purchases library and describes its active entitlements. Any other mode
 * treats it as a Photo and describes a reset of that photo's crop cache.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import android.os.Parcelable;

import com.zaldavo.goglowai.data.Photo;
import com.revenuecat.purchases.CustomerInfo;

import kotlin.jvm.functions.Function0;

public final class ParcelableCustomerPhotoThunk implements Function0 {
    public final int mode;
    /**
     * Typed as Parcelable so that both a CustomerInfo and a Photo can be stored. The cast in
     * invoke, not this type, decides what is accepted.
     */
    public final Parcelable payload;

    public ParcelableCustomerPhotoThunk(Parcelable parcelable, int i) {
        this.mode = i;
        this.payload = parcelable;
    }

    @Override
    public final Object invoke() {
        // A mismatched payload, such as a Photo with mode 0, throws ClassCastException at the
        // cast.
        switch (this.mode) {
            case 0:
                CustomerInfo customerInfo = (CustomerInfo) this.payload;
                return BaseSubscriptionViewModel$performRestorePurchases$3.activeEntitlementsMessage(customerInfo);
            default:
                return PhotoSelectionViewModel.describeResetPhotoCropCache((Photo) this.payload);
        }
    }
}
