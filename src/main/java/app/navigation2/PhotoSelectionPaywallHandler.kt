package app.navigation2

import androidx.navigation.NavController
import app.compose.runtime.SelectionState
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.PaywallNavigationViewModel

/**
 * Handler for photo selection paywall callbacks
 */
internal class PhotoSelectionPaywallHandler(
    private val viewModel: PaywallNavigationViewModel,
    private val source: String?,
    private val navController: NavController,
    private val templateState: SelectionState<Template?>,
    private val selectedItemsState: SelectionState<Set<PhotoSelectionItem>>
) : (String) -> Unit {
    /**
     * Both states are read when the session id arrives. toList() takes a fixed copy of the
     * selected set for the route.
     */
    override fun invoke(sessionId: String) {
        val template = templateState.value
        val selectedItems = selectedItemsState.value.toList()

        // This screen is always sent as "photo_selection", and the caller's source becomes
        // previousSource.
        val paywallRoute = viewModel.getPhotoSelectionPaywallRoute(
            sessionId = sessionId,
            template = template,
            selectedItems = selectedItems,
            source = "photo_selection",
            previousSource = source
        )
        navController.navigate(paywallRoute)
    }
}
