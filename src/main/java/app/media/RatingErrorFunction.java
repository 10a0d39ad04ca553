/*
 * Callback returning a Chinese in-app-rating error string for kind 0, the result of
 * TextContextMenuProviderKt.a for kind 1, and PhotoUploadViewModel's clear-navigation message for
 * any other kind.
 */
package app.media;

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;

import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;

import kotlin.jvm.functions.Function0;

public final class RatingErrorFunction implements Function0 {

    public final int kind;

    public RatingErrorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "应用内评分异常";
            case 1:
                return TextContextMenuProviderKt.a();
            default:
                return PhotoUploadViewModel.clearNavigationMessage();
        }
    }
}
