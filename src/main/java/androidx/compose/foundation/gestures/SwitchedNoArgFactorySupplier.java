/*
 * Supplies one of three results on demand by the selector set at construction. Selector 0 returns
 * DragGestureDetectorKt.c and 1 returns ImageUploadManager.describeMaxFileSize. Any other value,
 * negatives included, returns PhotoDanceViewModel.getReusedReferenceUrlLogMessage.
 */
package androidx.compose.foundation.gestures;

import com.zaldavo.goglowai.data.ImageUploadManager;
import com.zaldavo.goglowai.ui.viewmodels.PhotoDanceViewModel;

import kotlin.jvm.functions.Function0;

public final class SwitchedNoArgFactorySupplier implements Function0 {
    public final int selector;

    public SwitchedNoArgFactorySupplier(int selector) {
        this.selector = selector;
    }

    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return DragGestureDetectorKt.c();
            case 1:
                return ImageUploadManager.describeMaxFileSize();
            default:
                return PhotoDanceViewModel.getReusedReferenceUrlLogMessage();
        }
    }
}
