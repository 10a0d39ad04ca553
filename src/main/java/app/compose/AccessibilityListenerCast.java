/*
 * Casts any object to the platform's accessibility-services state listener type; an object of
 * another type throws ClassCastException.
 */
package app.compose;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityListenerCast {
    public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityListener(Object listener) {
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }
}
