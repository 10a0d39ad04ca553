/*
 * Unregisters the device listener when its disposable effect leaves the composition or restarts
 * for a new key.
 */
package app.ui

import android.hardware.input.InputManager

class InputDeviceListenerHandle(
    private val inputManager: InputManager,
    private val listener: InputDeviceChangeListener
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        inputManager.unregisterInputDeviceListener(listener)
    }
}
