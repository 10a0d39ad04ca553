package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.Main

// 检查是否有上一页路由
fun NavController.hasPreviousRoute(): Boolean {
    // This is false when there is no previous entry or its route is null or blank, so the first
    // screen on the stack never counts as having a previous route.
    return !previousBackStackEntry?.destination?.route.isNullOrBlank()
}

/**
 * Leaves a paywall: back to the screen that opened it, or to Main when the paywall is the first
 * screen (e.g. opened from the splash or a deep link); the paywall is popped then, so back on Main
 * leaves the app.
 */
internal fun NavController.leavePaywall() {
    if (hasPreviousRoute()) {
        popBackStack()
    } else {
        navigate(Main()) { popUpTo(graph.id) { inclusive = true }; launchSingleTop = true }
    }
}

/**
 * Opens the works list: Main on its account tab. With scrollToResult the list is scrolled to the
 * newest work (MainScreenWithBottomBar reads the flag from the Main entry).
 */
internal fun NavController.navigateToWorks(scrollToResult: Boolean) {
    navigate(Main(Main.TAB_ACCOUNT)) {
        popUpTo<Main> { inclusive = true }
        launchSingleTop = true
    }
    if (scrollToResult) {
        currentBackStackEntry?.savedStateHandle?.set(SCROLL_TO_WORKS_TOP_KEY, true)
    }
}

/** savedStateHandle key on the Main entry: scroll the works list to its newest item once. */
internal const val SCROLL_TO_WORKS_TOP_KEY = "scrollToWorksTop"
