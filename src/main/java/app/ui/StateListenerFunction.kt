/*
 * Implements three callbacks chosen by kind. One is a disposable effect that registers an
 * input-device listener. Another is a lifecycle observer that, on resume, syncs and registers
 * accessibility listeners. The third is a handler that navigates to photo selection. first and
 * second carry the captured objects, which each branch casts to its own types.
 */
package app.ui

import android.hardware.input.InputManager
import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.PhotoSelection
import app.compose.AccessibilityListenerCast
import app.compose.material.AccessibilityStateListener
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

// Several lambda bodies share this class; kind selects the one that runs.
class StateListenerFunction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                obj as DisposableEffectScope
                // The listener gets the shared MutableState for device changes. The handle it
                // returns holds the same manager and listener and becomes the effect's disposal
                // result.
                val inputDeviceListener = InputDeviceChangeListener(this.first as InputManager, this.second as MutableState<Int>)
                (this.first as InputManager).registerInputDeviceListener(inputDeviceListener, null)
                return InputDeviceListenerHandle(this.first as InputManager, inputDeviceListener)
            }
            1 -> {
                val stateListener = this.first as AccessibilityStateListener
                val accessibilityManager = this.second as AccessibilityManager
                // Only ON_RESUME does any work; every other lifecycle event returns Unit.
                if ((obj as Lifecycle.Event) == Lifecycle.Event.ON_RESUME) {
                    // Each state is seeded from the manager's current value before its listener is
                    // added, so it is correct even before any callback fires.
                    val enabled = accessibilityManager.isEnabled
                    stateListener.enabledState.value = enabled
                    accessibilityManager.addAccessibilityStateChangeListener(stateListener)
                    // The touch-exploration and services listeners are optional, and a null
                    // listener is skipped.
                    val touchExplorationListener = stateListener.touchExplorationListener
                    if (touchExplorationListener != null) {
                        val touchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled
                        touchExplorationListener.enabledState.value = touchExplorationEnabled
                        accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationListener)
                    }
                    // Services state is tracked only on API 33 and above.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val servicesListener = stateListener.servicesListener
                        if (servicesListener != null) {
                            val servicesEnabled = AccessibilityStateListener.computeServicesEnabled(accessibilityManager)
                            servicesListener.servicesEnabledState.value = servicesEnabled
                            val servicesActive = AccessibilityStateListener.computeServicesActive(accessibilityManager)
                            servicesListener.servicesActiveState.value = servicesActive
                            AccessibilityStateListener.ServicesRegistration.register(
                                accessibilityManager,
                                AccessibilityListenerCast.toServicesListener(servicesListener)
                            )
                        }
                    }
                }
                return Unit
            }
            else -> {
                val navController = this.first as NavController
                val fromPage = this.second as String
                val index = obj as Int
                // Any fromPage other than "category" maps to "home", so "search" navigates with
                // source "home".
                val source = if (fromPage != "category") "home" else "category"
                navController.navigate(PhotoSelection(index, source))
                return Unit
            }
        }
    }
}
