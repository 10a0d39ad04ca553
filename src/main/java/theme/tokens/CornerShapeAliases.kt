/*
 * Alternate corner shape names: cornerMediumSmallShape resolves to CornerMedium and
 * cornerFullAlias to CornerFull through earlier properties.
 */
package theme.tokens

/** CornerShape 别名。 */
object CornerShapeAliases {
    val cornerFullShape = CacheMissMessage.CornerFull
    val cornerMediumShape = CacheMissMessage.CornerMedium
    val cornerSmallShape = CacheMissMessage.CornerSmall
    val cornerMediumSmallShape = CornerShapeAliases.cornerMediumShape
    val cornerFullAlias = CornerShapeAliases.cornerFullShape
}
