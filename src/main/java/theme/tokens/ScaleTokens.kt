/*
 * Size constants whose two init blocks read ColorRole and CacheMissMessage in declaration order.
 * mediumSpacing copies mediumSize, which is 16.0.
 */
package theme.tokens

/** 通用尺度。 */
object ScaleTokens {
    init {
        // 只读取不保存，保留对 ColorRole 的类初始化
        ColorRole.Error
    }

    const val extraLargeSize = 64.0f
    const val mediumSize = 16.0f
    const val largeSize = 32.0f

    init {
        // 只读取不保存，保留对 CacheMissMessage 的类初始化
        CacheMissMessage.CornerExtraLarge
    }

    val mediumSpacing = ScaleTokens.mediumSize
}
