/*
 * Holds a process-wide Compose boolean state that setState updates.
 */
package app.media

import androidx.compose.runtime.mutableStateOf

object AuthSessionManager {
  val state = mutableStateOf(false)
  @JvmStatic
  fun setState(b: Boolean) { state.value = b }
}
