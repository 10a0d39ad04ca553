/*
 * Surface container tokens. surfaceSpacingAlias, surfaceSizeAlias and surfaceIconAlias form a
 * chain ending at PurchaseResult.b, while iconSizeSurface uses PurchaseResult.c.
 */
package theme.tokens

/** Surface 容器 + 形状 + 尺寸。 */
object SurfaceShapeTokens {
    val surfaceContainerLowAlias = ColorRole.SurfaceContainerLow
    val surfaceShapeSpacing = PurchaseResult.b
    val cornerMediumAlias = CacheMissMessage.CornerMedium
    val surfaceAlias = ColorRole.Surface
    val surfaceSpacingAlias = SurfaceShapeTokens.surfaceShapeSpacing
    const val stateAlpha = 0.38f
    val focusAlpha = PurchaseResult.e
    val surfaceSizeAlias = SurfaceShapeTokens.surfaceSpacingAlias
    val iconSizeSurface = PurchaseResult.c
    val surfaceIconAlias = SurfaceShapeTokens.surfaceSizeAlias
}
