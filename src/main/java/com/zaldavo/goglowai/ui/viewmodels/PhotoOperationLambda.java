package com.zaldavo.goglowai.ui.viewmodels;

import java.util.List;

import kotlin.jvm.functions.Function0;

// One class for two lambdas; variant selects which one runs
public final class PhotoOperationLambda implements Function0 {
    public final int variant;
    public final Object argument;

    public PhotoOperationLambda(Object obj, int i) {
        this.variant = i;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 casts argument to Exception for the DuplicatePhotoViewModel call. Every other
        // variant casts it to List for RecentPhotosViewModel. A mismatched argument throws
        // ClassCastException only when invoke runs.
        switch (this.variant) {
            case 0:
                return DuplicatePhotoViewModel$deleteSelectedPhotos$1.invokeSuspend$lambda$11((Exception) this.argument);
            default:
                return RecentPhotosViewModel$loadRecentPhotos$3.invokeSuspend$lambda$6((List) this.argument);
        }
    }
}
