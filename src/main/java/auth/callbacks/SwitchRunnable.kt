/*
 * For kind 0, delivers the element held in an ObjectRef to the session's ResultCallback. Any other
 * kind forwards f0 and a SensorEvent to AFj1tSDK.a.
 */
package auth.callbacks

import android.hardware.SensorEvent
import callback.ResultCallback
import com.appsflyer.internal.AFj1tSDK
import kotlin.jvm.internal.Ref

// 按 kind 分派：0 把 Ref 中的结果交给会话回调，其余交给 AppsFlyer 处理传感器事件。
class SwitchRunnable(
    val kind: Int,
    val f0: Any,
    val f1: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val flow = f0 as CredentialSession
                // The ref is read only when run executes, so whatever was stored in it after
                // construction is what gets delivered.
                val cancelSignal = f1 as Ref.ObjectRef<*>
                (flow.getCallback() as ResultCallback).deliver(cancelSignal.element)
            }
            else -> AFj1tSDK.a(f0 as AFj1tSDK, f1 as SensorEvent)
        }
    }
}
