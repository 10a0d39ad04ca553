/*
 * Returns one of three values per call, chosen by the selector fixed at construction. Selector 0
 * returns the result of DragGestureDetectorKt.l and 1 returns
 * PhotoGalleryViewModel.resetRepositoryLogMessage. Any other selector returns a constant escaped
 * string.
 */
package androidx.compose.foundation.gestures;

import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel;

import kotlin.jvm.functions.Function0;

public final class SwitchedGalleryViewModelSupplier implements Function0 {
    public final int selector;

    public SwitchedGalleryViewModelSupplier(int selector) {
        this.selector = selector;
    }

    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return DragGestureDetectorKt.l();
            case 1:
                return PhotoGalleryViewModel.resetRepositoryLogMessage();
            default:
                return "\u68c0\u6d4b\u5230\u5916\u90e8\u5bfc\u822a\u56de Studio\uff0c\u6fc0\u6d3b\u89c6\u9891\u663e\u793a";
        }
    }
}
