/*
 * Returns one of four results per call based on the selector. Selector 0 returns
 * DragGestureDetectorKt.k, 1 returns CachedVideoPlayerKt.releaseResourcesMessage and 2 returns
 * PhotoSelectionPaywallScreenKt.getPaywallRoute. Any other value, including a negative one,
 * returns a fixed log-style string.
 */
package androidx.compose.foundation.gestures;

import com.zaldavo.goglowai.ui.components.CachedVideoPlayerKt;
import com.zaldavo.goglowai.ui.screens.PhotoSelectionPaywallScreenKt;

import kotlin.jvm.functions.Function0;

public final class SwitchedNoArgConfigSupplier implements Function0 {
    public final int selector;

    public SwitchedNoArgConfigSupplier(int selector) {
        this.selector = selector;
    }

    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return DragGestureDetectorKt.k();
            case 1:
                return CachedVideoPlayerKt.releaseResourcesMessage();
            case 2:
                return PhotoSelectionPaywallScreenKt.getPaywallRoute();
            default:
                return "Remote Config fetchAndActivate start";
        }
    }
}
