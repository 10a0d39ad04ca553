/*
 * Immutable pair of the last known route and page_show name.
 */
package app.analytics2

data class ScreenshotPageContext(
    val lastRoute: String?,
    val lastPageShowName: String?
)
