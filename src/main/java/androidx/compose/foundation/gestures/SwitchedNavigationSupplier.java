/*
 * Produces one of six values on demand, chosen by the selector fixed at construction. Selectors 0
 * to 4 each call a no-argument static helper and return its result. Any other value, including a
 * negative one, returns a constant escaped string. The selector is the only state read, so a given
 * instance always takes the same branch.
 */
package androidx.compose.foundation.gestures;

import com.zaldavo.goglowai.data.ImageUploadManager;
import com.zaldavo.goglowai.ui.screens.StudioNewScreenKt;
import com.zaldavo.goglowai.ui.screens.UserContent;
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel;

import kotlin.jvm.functions.Function0;

public final class SwitchedNavigationSupplier implements Function0 {
    public final int selector;

    public SwitchedNavigationSupplier(int selector) {
        this.selector = selector;
    }

    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return DragGestureDetectorKt.e();
            case 1:
                return ImageUploadManager.describeUriSizeError();
            case 2:
                return StudioNewScreenKt.noOpAction3();
            case 3:
                return UserContent.emptySubscriptionAction();
            case 4:
                return PhotoSelectionViewModel.describeClearScrollRequest();
            default:
                return "popBackStackSafely: pop \u5931\u8d25\uff0c\u515c\u5e95\u5bfc\u822a\u5230 Main";
        }
    }
}
