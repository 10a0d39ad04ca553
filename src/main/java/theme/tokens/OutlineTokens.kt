/*
 * Pairs the outline-variant color role with a 1.0 outline width.
 */
package theme.tokens

/** 边线色与线宽。 */
object OutlineTokens {
    val outlineVariantColor = ColorRole.OutlineVariant
    const val outlineWidth = 1.0f
}
