/*
 * Builds a status message on demand from a cache path and the size held in a shared `Ref.LongRef`.
 */
package app.media

import kotlin.jvm.internal.Ref

class CacheFoundMessage(
    private val cachePath: String,
    private val sizeRef: Ref.LongRef,
) : () -> String {
    override fun invoke(): String = "✅ 发现完整缓存: ${cachePath}, 大小: ${sizeRef.element}字节"
}
