package app.navigation

/**
 * The tabs of the main screen's bottom bar. The main screen shows the tab held in its state, and
 * the bottom bar reports the tab the user picks.
 */
enum class NavigationSource {
    STUDIO,
    VIDEO,
    SEARCH,
    ACCOUNT
}
