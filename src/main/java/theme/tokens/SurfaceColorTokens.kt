/*
 * Surface-toned tokens. surfaceIconSize and iconSizeAlias both resolve through surfaceSpacing to
 * PurchaseResult.b, while surfaceSize uses PurchaseResult.a and iconAlpha uses PurchaseResult.c.
 */
package theme.tokens

/** Surface 色调 Token。 */
object SurfaceColorTokens {
    val surfaceContainerLowColor = ColorRole.SurfaceContainerLow
    val surfaceSpacing = PurchaseResult.b
    val onSurfaceAlias = ColorRole.OnSurface
    val surfaceSize = PurchaseResult.a
    const val disabledAlpha = 0.1f
    val onSurfaceVariantAlias = ColorRole.OnSurfaceVariant
    const val disabledContentAlpha = 0.38f
    val surfaceIconSize = SurfaceColorTokens.surfaceSpacing
    val iconAlpha = PurchaseResult.c
    val primaryAlias = ColorRole.Primary
    val iconSizeAlias = SurfaceColorTokens.surfaceIconSize
}
