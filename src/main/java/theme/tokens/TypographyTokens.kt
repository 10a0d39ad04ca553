/*
 * Groups color roles, one corner shape and three RevenueCatService text styles.
 */
package theme.tokens

/** 颜色、形状与排版样式 token。 */
object TypographyTokens {
    val primaryColor = ColorRole.Primary
    val labelLargeStyle = RevenueCatService.LabelLarge
    val surfaceContainerHighColor = ColorRole.SurfaceContainerHigh

    /**
     * Runs after surfaceContainerHighColor is set and before cornerExtraLargeShape, because object
     * initializers execute in declaration order.
     */
    init {
        // 只读取不保存，保留对 PurchaseResult 的类初始化
        PurchaseResult.a
    }

    val cornerExtraLargeShape = CacheMissMessage.CornerExtraLarge
    val onSurfaceColor = ColorRole.OnSurface
    val headlineSmallStyle = RevenueCatService.HeadlineSmall
    val onSurfaceVariantColor = ColorRole.OnSurfaceVariant
    val bodyMediumStyle = RevenueCatService.BodyMedium
    val secondaryColor = ColorRole.Secondary
}
