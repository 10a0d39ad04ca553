/*
 * Function0 that returns Unit for variant 0 and the result of TextFieldSelectionStateKt.b() for
 * variant 1. Any other value returns PhotoUploadViewModel.noPendingPhotosMessage().
 */
package app.compose;

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt;

import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionOrViewModelSupplier implements Function0 {

    public final int variant;

    public SelectionOrViewModelSupplier(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        if (variant == 0) {
            return Unit.INSTANCE;
        }
        // Every variant other than 0 and 1, including negatives, reaches this branch.
        if (variant != 1) {
            return PhotoUploadViewModel.noPendingPhotosMessage();
        }
        return TextFieldSelectionStateKt.b();
    }
}
