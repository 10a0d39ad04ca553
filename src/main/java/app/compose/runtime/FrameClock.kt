/*
 * Coroutine context element stored under FrameClockKey; withFrameNanos is a suspending call
 * returning what onFrame computes from a frame time.
 */
package app.compose.runtime

import kotlin.coroutines.CoroutineContext

public interface FrameClock : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = FrameClockKey

    public suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R
    public object FrameClockKey : CoroutineContext.Key<FrameClock>
}
