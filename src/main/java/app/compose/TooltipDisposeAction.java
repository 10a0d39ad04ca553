/*
 * Cleanup action with two forms. Variant 0 removes an AccessibilityStateWatcher's listeners from
 * an AccessibilityManager. Its state listener is always removed. Its touch-exploration listener is
 * removed only if set. On API 33 and above its services listener is also removed if set. Any other
 * variant passes a BasicTooltipState and a CoroutineScope to BasicTooltipKt.h and returns its
 * result.
 */
package app.compose;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class TooltipDisposeAction implements Function0 {

    public final int variant;

    /**
     * Cast according to variant: the watcher and manager for 0, and the tooltip state and scope
     * otherwise.
     */
    public final Object first;
    public final Object second;

    public TooltipDisposeAction(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                AccessibilityStateWatcher watcher = (AccessibilityStateWatcher) first;
                AccessibilityManager accessibilityManager = (AccessibilityManager) second;
                // getClass throws NullPointerException for a null watcher before any listener is
                // removed.
                watcher.getClass();
                accessibilityManager.removeAccessibilityStateChangeListener(watcher);
                AccessibilityStateWatcher.TouchExplorationListener touchListener = watcher.touchExplorationListener;
                if (touchListener != null) {
                    accessibilityManager.removeTouchExplorationStateChangeListener(touchListener);
                }
                // The services listener type exists only from API 33, so on older releases this
                // removal is skipped.
                if (Build.VERSION.SDK_INT >= 33) {
                    AccessibilityManager.AccessibilityServicesStateChangeListener servicesListener = watcher.servicesStateListener;
                    if (servicesListener != null) {
                        AccessibilityStateWatcher.Api33.removeServicesListener(accessibilityManager, AccessibilityListenerCast.asAccessibilityListener(servicesListener));
                    }
                }
                return Unit.INSTANCE;
            default:
                return BasicTooltipKt.h((BasicTooltipState) first, (CoroutineScope) second);
        }
    }
}
