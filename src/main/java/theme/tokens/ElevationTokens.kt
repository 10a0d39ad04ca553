/*
 * Float constants; iconSpacing copies iconPadding, so both are 4.0.
 */
package theme.tokens

/** 尺寸与 icon 间距。 */
object ElevationTokens {
    const val fabElevation = 40.0f
    const val iconPadding = 4.0f
    const val iconSpacing = ElevationTokens.iconPadding
}
