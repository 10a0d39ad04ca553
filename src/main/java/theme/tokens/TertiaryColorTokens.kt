/*
 * Tertiary tokens built as alias chains. onTertiaryContainerDisabled, onTertiaryDisabled,
 * onTertiaryFocus, onTertiaryPressed and tertiaryPressed all end at OnTertiaryContainer.
 */
package theme.tokens

/** Tertiary 色调 Token 别名层。 */
object TertiaryColorTokens {
    val tertiaryContainer = ColorRole.TertiaryContainer
    val onTertiaryContainer = ColorRole.OnTertiaryContainer
    const val tertiaryContainerOpacity = 0.38f
    val onTertiaryContainerDisabled = TertiaryColorTokens.onTertiaryContainer
    const val disabledOpacity = 0.38f
    val onTertiaryDisabled = TertiaryColorTokens.onTertiaryContainerDisabled
    const val focusOpacity = 0.38f
    val onTertiaryFocus = TertiaryColorTokens.onTertiaryDisabled
    val onTertiaryPressed = TertiaryColorTokens.onTertiaryFocus
    val tertiary = ColorRole.Tertiary
    val onTertiary = ColorRole.OnTertiary
    val onTertiaryHover = TertiaryColorTokens.onTertiary
    /**
     * onTertiaryHover and onTertiaryDragged both end at OnTertiary, and the three opacity
     * constants above are all 0.38.
     */
    val onTertiaryDragged = TertiaryColorTokens.onTertiaryHover
    val tertiaryPressed = TertiaryColorTokens.onTertiaryPressed
}
