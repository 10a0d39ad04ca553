/*
 * Cancellation exception marking that a coroutine scope has left the composition.
 */
package app.compose.runtime

import java.util.concurrent.CancellationException

internal class ScopeLeftException : CancellationException("The coroutine scope left the composition")
