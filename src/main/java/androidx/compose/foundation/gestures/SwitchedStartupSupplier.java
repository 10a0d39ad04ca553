/*
 * Returns one of four values per call by the selector set at construction. Selector 0 returns
 * DragGestureDetectorKt.a, 1 returns PhotoSelectionScreenKt.getReselectPhotoHint and 2 returns
 * StudioNewScreenKt.noOpAction6. Any other value returns a fixed message about skipping a
 * duplicate startup fetch.
 */
package androidx.compose.foundation.gestures;

import com.zaldavo.goglowai.ui.screens.PhotoSelectionScreenKt;
import com.zaldavo.goglowai.ui.screens.StudioNewScreenKt;

import kotlin.jvm.functions.Function0;

public final class SwitchedStartupSupplier implements Function0 {
    public final int selector;

    public SwitchedStartupSupplier(int selector) {
        this.selector = selector;
    }

    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return DragGestureDetectorKt.a();
            case 1:
                return PhotoSelectionScreenKt.getReselectPhotoHint();
            case 2:
                return StudioNewScreenKt.noOpAction6();
            default:
                return "Remote Config startup fetch already started, skip duplicate trigger";
        }
    }
}
