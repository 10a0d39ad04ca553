/*
 * Primary-toned tokens. primaryIconSize, primaryDisabledSize and primaryPressedSize form a chain
 * back to PurchaseResult.a, and each alias reads a property declared above it.
 */
package theme.tokens

/** Primary 色调 Token。 */
object PrimaryColorTokens {
    val primary = ColorRole.Primary
    val primarySpacing = PurchaseResult.a
    val onSurface = ColorRole.OnSurface
    val primaryIconSize = PrimaryColorTokens.primarySpacing
    const val disabledOpacity = 0.1f
    val onSurfaceVariant = ColorRole.OnSurfaceVariant
    const val focusOpacity = 0.38f
    val primaryDisabledSize = PrimaryColorTokens.primaryIconSize
    val pressedOpacity = PurchaseResult.b
    val onPrimary = ColorRole.OnPrimary
    val primaryPressedSize = PrimaryColorTokens.primaryDisabledSize
}
