/*
 * Callable that asks the paywall navigation view model for a photo-selection paywall route for a
 * session id, then navigates there.
 */
package app.navigation2

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.PaywallNavigationViewModel

class PhotoSelectionPaywallAction(
    private val paywallNavigationViewModel: PaywallNavigationViewModel,
    private val imageUrl: String,
    private val navController: NavHostController,
    private val templateState: State<Template?>,
    private val selectedItemsState: State<Set<String>>
) : (String) -> Unit {
    override fun invoke(sessionId: String) {
        // Both states are read at each call, so the latest template and selection are used.
        val route = paywallNavigationViewModel.getPhotoSelectionPaywallRoute(
            sessionId, templateState.value, selectedItemsState.value.toList(), "input_screen", imageUrl
        )
        navController.navigate(route)
    }
}
