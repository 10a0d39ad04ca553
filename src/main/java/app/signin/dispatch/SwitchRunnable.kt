/*
 * Wraps a target and an argument in a Runnable whose kind picks one of four calls, each made only
 * when run executes. Kind 0 reports an error to a SignInController's callback, and kinds 1 through
 * 3 pass both values to static helpers.
 */
package app.signin.dispatch

import android.content.Context
import androidx.credentials.CredentialManagerCallback
import com.applovin.impl.n2_2
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener
import com.applovin.impl.t2_2
import com.google.firebase.perf.config.DeviceCacheManager
import kotlin.jvm.internal.Ref

// Runs one of several unrelated tasks, selected by [kind].
class SwitchRunnable(
    private val kind: Int,
    private val target: Any,
    private val argument: Any) : Runnable {

    override fun run() {
        when (kind) {
            // The callback is cast to CredentialManagerCallback<Any?, Any?>, so any element type
            // reaches onError. The element is read when run executes, not when the task was
            // created.
            0 -> {
                (target as SignInController).let { controller ->
                    (controller.callback as CredentialManagerCallback<Any?, Any?>).onError(
                        (argument as Ref.ObjectRef<*>).element
                    )
                }
            }
            1 -> {
                // Kinds 1 and 2 each cast both values and pass them to a static call, with target
                // as the first parameter.
                n2_2.f(target as n2_2, argument as b_2)
            }
            2 -> {
                t2_2.i(target as AppLovinNativeAdEventListener, argument as AppLovinNativeAd)
            }
            else -> {
                // Any kind other than 0, 1 or 2 ends here.
                DeviceCacheManager.a(target as DeviceCacheManager, argument as Context)
            }
        }
    }
}
