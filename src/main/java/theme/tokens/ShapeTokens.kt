package theme.tokens

/** 形状/通用尺寸公共别名。 */
object ShapeTokens {
    const val largeIconSize = 32.0f
    /**
     * Shares CacheMissMessage.CornerSmall, so it follows any change made there.
     */
    val defaultCornerShape = CacheMissMessage.CornerSmall
}
