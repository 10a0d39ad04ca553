/*
 * Lets at most two calls into the codec path at once. runGuarded counts each call in activeCount
 * and turns away a third concurrent call. The admitted calls run their blocks one at a time under
 * a single mutex, so one waits while the other works. Failures other than cancellation are logged
 * and become null, and the debug lines appear only when isDebuggable reports a debuggable build.
 */
package app.media

import android.content.pm.ApplicationInfo
import android.util.Log
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.DebugFlags

/**
 * MediaCodec 同步机制
 * 确保同一时间只有一个 MediaCodec 视频封面处理作业在运行
 */
object CodecLock {
    val mutex = Mutex()
    /**
     * Raised before waiting for the mutex and lowered in finally, so a throwing or cancelled call
     * still restores it.
     */
    val activeCount = AtomicInteger(0)

    /**
     * 执行受保护的代码块
     * @param block 要执行的代码
     * @return 执行结果，调用过多或出错时返回null
     */
    suspend fun <T> runGuarded(block: suspend () -> T): T? {
        try {
        val current = activeCount.getAndIncrement()
        // current is the count before this call, so the first two concurrent callers see 0 and 1
        // and the third sees 2. That third increment is undone right here because no finally
        // covers this early return.
        if (current >= 2) {
            activeCount.decrementAndGet()
            if (isDebuggable()) {
                Log.w("MediaCodecSafety", "视频或图片解析超过2次调用 (当前: $current)")
            }
            return null
        }
        return try {
            mutex.withLock {
                try {
                    if (isDebuggable()) {
                        Log.d("MediaCodecSafety", "进入受保护的MediaCodec块")
                    }
                    block()
                } finally {
                    if (isDebuggable()) {
                        Log.d("MediaCodecSafety", "退出受保护的MediaCodec块")
                    }
                }
            }
        } finally {
            activeCount.decrementAndGet()
        }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DebugFlags.log("MediaCodecSafety", e) { "调用时异常${e.message}" }
            when {
                e.message?.contains("JNI") == true -> {
                    DebugFlags.log("MediaCodecSafety") { "JNI ERROR" }
                    return null
                }
                e.message?.contains("IllegalStateException") == true -> {
                    DebugFlags.log("MediaCodecSafety") { "IllegalStateException" }
                    return null
                }
                e.message?.contains("RuntimeException") == true -> {
                    DebugFlags.log("MediaCodecSafety") { "RuntimeException error" }
                }
            }
            return null
        }
    }
}

/**
 * 是否为可调试构建：结果缓存在 DebugFlags 中，未缓存时根据应用的 FLAG_DEBUGGABLE 计算。
 */
private fun isDebuggable(): Boolean {
    val cached = DebugFlags.debuggable
    if (cached != null) {
        return cached
    }
    val context = DebugFlags.appContext
    val debuggable = context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    // Once stored, later calls return this cached value, including a false computed while
    // appContext was still null.
    DebugFlags.debuggable = debuggable
    return debuggable
}
