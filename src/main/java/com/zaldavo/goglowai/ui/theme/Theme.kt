package com.zaldavo.goglowai.ui.theme

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import coil.Coil
import coil.compose.LocalImageLoader

/**
 * isDarkTheme() detects dark mode by comparing the background to mainBodyDark, so the light
 * scheme's background must stay different from it.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Purple80,
    secondary = PurpleGrey80,
    tertiary = Pink80,
    background = MainBodyDark,
    onBackground = MainBody,
    surfaceVariant = BlurDark,
)

private val LightColorScheme = lightColorScheme(
    primary = Purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40,
    background = MainBody,
    onBackground = MainBodyDark,
    surfaceVariant = Blur,
)

@Composable
fun MiraTheme(
    themeViewModel: ThemeViewModel? = null,
    content: @Composable () -> Unit
) {
    // Use the view model's theme state if available, otherwise the system state.
    val darkTheme = themeViewModel?.isDarkTheme() ?: isSystemInDarkTheme()

    val colorScheme = if (darkTheme) {
        DarkColorScheme
    } else {
        LightColorScheme
    }

    // Get the current view for system bars configuration
    val view = LocalView.current
    // The view's context must be an Activity; any other context makes this cast throw.
    val window = (view.context as Activity).window

    // Configure status and navigation bars for edge-to-edge
    SideEffect {
        // Transparent bars let content draw behind them; the icon colour below keeps them
        // readable.
        window.statusBarColor = Color.Transparent.toArgb()
        window.navigationBarColor = Color.Transparent.toArgb()

        // Set system bar appearance based on theme
        val windowInsetsController = WindowInsetsControllerCompat(window, view)
        // A light appearance gives dark icons, which suit a light theme, so it is the inverse of
        // darkTheme.
        windowInsetsController.isAppearanceLightStatusBars = !darkTheme
        windowInsetsController.isAppearanceLightNavigationBars = !darkTheme
    }

    CompositionLocalProvider(
        LocalAppExtendedShapes provides AppShapes.extended,
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography,
            shapes = AppShapes.material,
            content = content
        )
    }
}

/**
 * Returns true when the current MaterialTheme colour-scheme is dark,
 * i.e. its background is mainBodyDark.
 */
@Composable
fun isDarkTheme(): Boolean = MaterialTheme.colorScheme.background == MainBodyDark

/**
 * Provides an ImageLoader that matches the current app theme.
 * Call this at the top of your composable tree, then access via LocalImageLoader.current.
 */
@Composable
fun ProvideDynamicCoilImageLoader(
    content: @Composable () -> Unit
) {
    val context = LocalContext.current

    // Use theme-aware placeholder gradient
    val gradientDrawable = rememberGradientDrawable()

    // The key is the placeholder drawable, so a theme switch builds a new loader with matching
    // placeholder and error images.
    val imageLoader = remember(gradientDrawable) {
        Coil.imageLoader(context).newBuilder()
            .placeholder(gradientDrawable)
            .error(gradientDrawable)
            .build()
    }

    // Only composables inside this provider get the themed loader from LocalImageLoader.
    CompositionLocalProvider(LocalImageLoader provides imageLoader) {
        content()
    }
}

/**
 * Returns a theme-aware border colour.
 * Dark mode → borderDark
 * Light mode → border
 */
@Composable
fun adaptiveBorder(darkTheme: Boolean = isDarkTheme()): Color =
    if (darkTheme) BorderDark else Border

/**
 * Returns a theme-aware secondary field/input background colour.
 * Dark mode → fieldDark
 * Light mode → field
 */
@Composable
fun adaptiveFieldColor(darkTheme: Boolean = isDarkTheme()): Color =
    if (darkTheme) FieldDark else Field

/**
 * Returns a theme-aware colour for settings group cards and setting rows.
 * Dark mode → menuFieldDark
 * Light mode → mainBody
 */
@Composable
fun settingsCardColor(darkTheme: Boolean = isDarkTheme()): Color =
    if (darkTheme) MenuFieldDark else MainBody

/**
 * Returns a theme-aware tab bar selection color.
 * Dark mode → tabBarSelectionDark
 * Light mode → tabBarSelection
 */
@Composable
fun adaptiveTabBarSelectionColor(darkTheme: Boolean = isDarkTheme()): Color =
    if (darkTheme) TabBarSelectionDark else TabBarSelection

/**
 * Returns theme-aware gradient placeholder colors for image loading.
 */
@Composable
fun adaptiveGradientPlaceholderStart(darkTheme: Boolean = isDarkTheme()): Color =
    if (darkTheme) GradientPlaceholderStartDark else GradientPlaceholderStart

/**
 * Same dark/light selection as the start colour, for the middle gradient stop.
 */
@Composable
fun adaptiveGradientPlaceholderCenter(darkTheme: Boolean = isDarkTheme()): Color =
    if (darkTheme) GradientPlaceholderCenterDark else GradientPlaceholderCenter

/**
 * Same dark/light selection as the start colour, for the last gradient stop.
 */
@Composable
fun adaptiveGradientPlaceholderEnd(darkTheme: Boolean = isDarkTheme()): Color =
    if (darkTheme) GradientPlaceholderEndDark else GradientPlaceholderEnd

/**
 * Returns theme-aware color for UI elements that need to adapt to light/dark backgrounds.
 */
@Composable
fun adaptiveMainBodyColor(darkTheme: Boolean = isDarkTheme()): Color =
    if (darkTheme) MainBody else MainBodyDark

/**
 * Returns theme-aware color for pressed/hover states.
 */
@Composable
fun adaptivePressedColor(darkTheme: Boolean = isDarkTheme()): Color =
    if (darkTheme) PressedDark else Pressed

/**
 * Returns theme-aware color for transparent overlays.
 */
@Composable
fun adaptiveTransparentColor(darkTheme: Boolean = isDarkTheme()): Color =
    if (darkTheme) TransparentDark else Transparent

/**
 * Returns theme-aware color for saturation elements.
 */
@Composable
fun adaptiveSaturationColor(darkTheme: Boolean = isDarkTheme()): Color =
    if (darkTheme) BorderDark else Saturation

/**
 * Returns a theme-aware gradient drawable for image loading placeholders.
 */
@Composable
fun rememberGradientDrawable(): Drawable {
    val startColor = adaptiveGradientPlaceholderStart()
    val centerColor = adaptiveGradientPlaceholderCenter()
    val endColor = adaptiveGradientPlaceholderEnd()

    // Keyed on the three colours, so a new drawable is made only when the theme changes; that in
    // turn rebuilds the image loader.
    return remember(startColor, centerColor, endColor) {
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                startColor.toArgb(),
                centerColor.toArgb(),
                endColor.toArgb()
            )
        ).apply {
            // Dithering reduces visible banding in the smooth three-stop gradient.
            setDither(true)
        }
    }
}

/**
 * Returns a theme-aware color for camera-related UI elements.
 * Dark mode → #202020, Light mode → #404040
 */
@Composable
fun cameraItemColor(darkTheme: Boolean = isDarkTheme()): Color =
    if (darkTheme) Color(0xFF202020) else Color(0xFF404040)
