/*
 * Adapts CancellableRequests.runWithSignal to a two-argument function type, so it can be passed
 * wherever a signal-and-action callback is expected.
 */
package auth.callbacks

import android.os.CancellationSignal
import credentials.CancellableRequests

// 把取消信号与待执行函数转交给 CancellableRequests。
class SignalRunner : (CancellationSignal, () -> Unit) -> Unit {
    override fun invoke(cancelSignal: CancellationSignal, action: () -> Unit) {
        CancellableRequests.Companion.runWithSignal(cancelSignal, action)
    }
}
