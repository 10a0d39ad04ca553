/*
 * Keeps a Compose state of keyboard and pointer device ids in step with the system's device add,
 * change and remove events. Each event reclassifies only that one device id. A new id-set pair is
 * written only when a set's membership actually changed, so readers recompose only on real
 * changes.
 */
package app.ui

import android.hardware.input.InputManager
import android.view.InputDevice

class InputDeviceChangeListener(
    private val inputManager: InputManager,
    private val state: androidx.compose.runtime.MutableState<InputDeviceIdSets>
) : InputManager.InputDeviceListener {
    override fun onInputDeviceAdded(deviceId: Int) { handleDeviceChange(deviceId) }
    override fun onInputDeviceChanged(deviceId: Int) { handleDeviceChange(deviceId) }
    override fun onInputDeviceRemoved(deviceId: Int) { handleDeviceChange(deviceId) }

    fun handleDeviceChange(deviceId: Int) {
        // A removed device comes back as null, which makes both checks false and drops its id from
        // both sets.
        val device = inputManager.getInputDevice(deviceId)
        val current = state.value
        val newKeyboardIds = updateDeviceSet(current.keyboardIds, deviceId, device != null && !device.isVirtual && (device.sources and InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD && device.keyboardType == InputDevice.KEYBOARD_TYPE_ALPHABETIC)
        val newPointerIds = updateDeviceSet(current.pointerIds, deviceId, device != null && !device.isVirtual && (device.sources and InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE && (device.sources and InputDevice.SOURCE_STYLUS) != InputDevice.SOURCE_STYLUS)
        // A null from updateDeviceSet means that set was unchanged, so the current set is kept.
        if (newKeyboardIds != null || newPointerIds != null) {
            state.value = InputDeviceIdSets(keyboardIds = newKeyboardIds ?: current.keyboardIds, pointerIds = newPointerIds ?: current.pointerIds)
        }
    }
}
