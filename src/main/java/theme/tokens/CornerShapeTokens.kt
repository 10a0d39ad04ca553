/*
 * Corner shape tokens; cornerMediumSmall resolves to CornerExtraLarge and cornerSmallest to
 * CornerFull through earlier properties.
 */
package theme.tokens

/** 形状 token。 */
object CornerShapeTokens {
    val cornerFull = CacheMissMessage.CornerFull
    val cornerExtraLarge = CacheMissMessage.CornerExtraLarge
    val cornerLarge = CacheMissMessage.CornerLarge
    val cornerMediumSmall = CornerShapeTokens.cornerExtraLarge
    val cornerSmallest = CornerShapeTokens.cornerFull
}
