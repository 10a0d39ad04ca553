/*
 * Tracks which attached physical devices are alphabetic keyboards and which are mice without
 * stylus input, and exposes both id sets as Compose state. rememberDevicesState scans all current
 * devices once per context. It then registers an InputDeviceChangeListener whose events patch the
 * sets through updateDeviceSet, and the returned handle unregisters that listener on disposal.
 * Without an InputManager, the state holds null.
 */
package app.ui

import android.hardware.input.InputManager
import android.view.InputDevice
import androidx.collection.IntSet
import androidx.collection.MutableIntSet
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * Ids of the attached physical alphabetic keyboards and of the precision pointers (mice).
 */
data class InputDeviceIdSets(val keyboardIds: IntSet, val pointerIds: IntSet)

@androidx.compose.runtime.Composable
fun EnsurePrecisionPointerListenersRegistered(content: @androidx.compose.runtime.Composable () -> Unit) {
    content()
}

/**
 * Returns a copy of [set] with [deviceId] added or removed so that its membership matches [include],
 * or null when the set already matches.
 */
fun updateDeviceSet(set: IntSet, deviceId: Int, include: Boolean): MutableIntSet? {
    val contains = set.contains(deviceId)
    if (contains && !include) {
        // The capacity is one less because the removed id is known to be present; for example, {3,
        // 5} with 5 excluded gives {3}.
        val result = MutableIntSet(set.size - 1)
        set.forEach { id ->
            if (id != deviceId) {
                result.add(id)
            }
        }
        return result
    }
    if (!contains && include) {
        val result = MutableIntSet(set.size + 1)
        result.addAll(set)
        result.add(deviceId)
        return result
    }
    // Returning null instead of an equal copy lets callers skip a state write, as when 5 is
    // included in {3, 5}.
    return null
}

@androidx.compose.runtime.Composable
private fun rememberDevicesState(): androidx.compose.runtime.State<InputDeviceIdSets?> {
    val context = LocalContext.current
    val inputManager = ContextCompat.getSystemService(context, InputManager::class.java)
        ?: return androidx.compose.runtime.remember(context) {
            androidx.compose.runtime.mutableStateOf<InputDeviceIdSets?>(null)
        }
    val state = androidx.compose.runtime.remember(context) {
        val keyboardIds = MutableIntSet()
        val pointerIds = MutableIntSet()
        inputManager.inputDeviceIds.forEach { id ->
            val device = inputManager.getInputDevice(id)
            if (device != null && !device.isVirtual && (device.sources and InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD && device.keyboardType == InputDevice.KEYBOARD_TYPE_ALPHABETIC) {
                keyboardIds.add(id)
            }
            if (device != null && !device.isVirtual && (device.sources and InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE && (device.sources and InputDevice.SOURCE_STYLUS) != InputDevice.SOURCE_STYLUS) {
                pointerIds.add(id)
            }
        }
        androidx.compose.runtime.mutableStateOf(InputDeviceIdSets(keyboardIds = keyboardIds, pointerIds = pointerIds))
    }
    androidx.compose.runtime.DisposableEffect(context) {
        val listener = InputDeviceChangeListener(inputManager, state)
        // A null handler delivers callbacks on the calling thread's looper. The listener writes
        // into the same state object that the initial scan filled.
        inputManager.registerInputDeviceListener(listener, null)
        InputDeviceListenerHandle(inputManager, listener)
    }
    return state
}
