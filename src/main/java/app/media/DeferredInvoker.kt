/*
 * Wraps one target and an index into a no-argument function. invoke picks by index what to compute
 * from target and casts target to the type that index expects. A null or mismatched target
 * therefore throws when invoke runs, not at construction.
 */
package app.media

import coil.network.CacheResponse
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.UploadSession
import com.zaldavo.goglowai.data.UploadSessionManager
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel
import scene.SceneBuilder

/**
 * 按索引分发的延迟求值函数。
 */
class DeferredInvoker(val target: Any?, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0 -> return "保存图片失败: " + (target as Exception).message
            1 -> return CacheResponse.a(target as CacheResponse)
            2 -> return UploadSessionManager.describeSession(target as UploadSession)
            3 -> return PhotoSelectorViewModel.describePhoto(target as Photo)
            4 -> return "[Doc][弹窗] 回写升级订阅弹窗展示状态失败 | uid=" + (target as String)
            else -> {
                // Any index outside 0 to 4, negative ones included, lands here. The result is true
                // when at least one of the three checks holds, and only a startTime equal to
                // Long.MIN_VALUE fails the middle check.
                val scene = target as SceneBuilder
                return scene.currentState.value != scene.targetHolder.target()
                        || scene.startTime.longValue() != Long.MIN_VALUE
                        || scene.runningFlag.value as Boolean
            }
        }
    }
}
