/*
 * Builds a zero-argument function whose result depends on the integer kind fixed at construction.
 * It casts the stored payload to the type that kind expects, then either builds a log message
 * string or, for kind 5, returns a Boolean from a reflective check. Nothing is evaluated until
 * invoke is called, so a consumer of a () -> Any can defer the work.
 */
package app.media

import androidx.compose.foundation.gestures.ScrollableNode
import com.google.firebase.auth.FirebaseUser
import com.zaldavo.goglowai.data.UploadSessionManager
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Ref
import app.device.messages.PagePlayerPool
import reflection.ClassLoaderHolder

/**
 * 按 kind 分派的延迟求值：返回日志消息或检查结果
 */
class DeferredAction(
    val payload: Any?,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        // Each branch uses a plain as cast, so a payload of the wrong type, or null, throws
        // ClassCastException when invoke runs, not at construction.
        return when (this.kind) {
            0 -> {
                val exception = payload as Exception
                "下载并保存图片失败: ${exception.message}"
            }
            1 -> {
                val pagePlayerPool = payload as PagePlayerPool
                val activeCount = pagePlayerPool.activePlayers.size
                "页面池停止所有播放器，使用中: $activeCount"
            }
            2 -> {
                val scrollableNode = payload as ScrollableNode
                ScrollableNode.M(scrollableNode)
            }
            3 -> {
                val sessionId = payload as String
                UploadSessionManager.getSessionMessage(sessionId)
            }
            4 -> {
                val result = payload as Ref.ObjectRef<*>
                CoinPurchaseViewModel.describeOfferingFound(result)
            }
            5 -> {
                val holder = payload as ClassLoaderHolder
                // 通过反射校验 getSupportedWindowFeatures 为 public 且返回 SupportedWindowFeatures
                val getSupportedWindowFeaturesMethod =
                    holder.componentClass().getMethod("getSupportedWindowFeatures")
                // Only a public method passes. Its return type is compared by Class identity with
                // the class loaded through the holder's own loader, so a same-named class from
                // another loader gives false. A missing method or class throws instead of
                // returning false.
                if (Modifier.isPublic(getSupportedWindowFeaturesMethod.modifiers)) {
                    val type = holder.loader.loadClass("androidx.window.extensions.layout.SupportedWindowFeatures")
                    getSupportedWindowFeaturesMethod.returnType == type
                } else {
                    false
                }
            }
            else -> {
                // Any kind outside 0 to 5, including negative values, lands here and expects a
                // FirebaseUser.
                val firebaseUser = payload as FirebaseUser
                "[RC][登录] 准备设置RevenueCat用户ID | uid=${firebaseUser.uid}"
            }
        }
    }
}
