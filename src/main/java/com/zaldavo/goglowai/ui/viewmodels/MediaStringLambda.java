package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

// One class for two lambdas; variant selects which one runs
public final class MediaStringLambda implements Function0 {
    public final int variant;
    public final String argument;

    public MediaStringLambda(String str, int i) {
        this.variant = i;
        this.argument = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 passes argument to the DuplicatePhotoViewModel lambda. Any other value, not
        // just 1, goes to RecentVideosViewModel.buildFetchStartMessage. No cast is needed, because
        // argument is already typed as String.
        switch (this.variant) {
            case 0:
                return DuplicatePhotoViewModel$deleteSelectedPhotos$1$2.invokeSuspend$lambda$12$lambda$10(this.argument);
            default:
                return RecentVideosViewModel.buildFetchStartMessage(this.argument);
        }
    }
}
