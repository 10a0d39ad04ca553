package app.media

import H.a2_2

object AuthSessionManager {
  /**
   * Starts as false; setState replaces the value outright.
   */
  val state = a2_2.d(false)
  fun setState(b: Boolean) { state.value = b }
}
