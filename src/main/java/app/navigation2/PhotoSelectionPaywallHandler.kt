/*
 * Builds a paywall route during photo selection and navigates to it. The route comes from the
 * paywall view model, using the current template and selected item IDs read from Compose state.
 */
package app.navigation2

import androidx.navigation.NavController
import androidx.compose.runtime.State
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.PaywallNavigationViewModel

/**
 * Handler for photo selection paywall callbacks
 */
internal class PhotoSelectionPaywallHandler(
    private val viewModel: PaywallNavigationViewModel,
    private val source: String?,
    private val navController: NavController,
    private val templateState: State<Template?>,
    private val selectedItemsState: State<Set<String>>
) : (String) -> Unit {
    override fun invoke(sessionId: String) {
        val template = templateState.value
        // Both values are read when the handler is invoked, not when it is built, so the latest
        // selection is sent; the set becomes a list in its iteration order.
        val selectedItems = selectedItemsState.value.toList()

        // This screen is always sent as "photo_selection", and the caller's source becomes the
        // paywall's returnTarget.
        val paywallRoute = viewModel.getPhotoSelectionPaywallRoute(
            sessionId = sessionId,
            template = template,
            selectedPhotos = selectedItems,
            fromPage = "photo_selection",
            returnTarget = source ?: "home"
        )
        navController.navigate(paywallRoute)
    }
}
