/*
 * Holds one mutable in-process boolean, false at startup, read and set directly.
 */
package app.media

/**
 * 进程内的会话级标志，默认 false。
 */
object OnboardingFlags {
  @JvmField
  var flag: Boolean = false
}
