/*
 * Adapts CancellableRequests.invokeWithSignal into a two-argument function value, passing a
 * possibly null signal and the action straight through.
 */
package app.signin.dispatch

import app.credentials.controllers.CancellableRequests
import android.os.CancellationSignal

class CancelSignalFunction : Function2<CancellationSignal?, Function0<Unit>, Unit> {

    override fun invoke(signal: CancellationSignal?, action: Function0<Unit>) {
        CancellableRequests.invokeWithSignal(signal, action)
    }
}
