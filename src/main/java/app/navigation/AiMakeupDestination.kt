/*
 * Renders the AI makeup studio for one back-stack entry: the route's typed arguments are decoded
 * and handed to MakeupStudioScreen, while the back, home, paywall and credit callbacks are wired
 * to the shared NavHostController. The graph builds the class once with its controller and model,
 * then calls it like a function for each entry.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zaldavo.goglowai.navigation.AiMakeup
import com.zaldavo.goglowai.ui.screens.MakeupStudioScreen
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/** Content of the AI makeup route, built from the [AiMakeup] route arguments. */
class AiMakeupDestination(
    private val controller: NavHostController,
    private val model: TemplateViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // toRoute decodes the serialized AiMakeup arguments; the empty strings below become null,
        // so a referenceImageUrl of "" reaches the screen as no reference image.
        val makeup = backStackEntry.toRoute<AiMakeup>()
        // The model is used only to show the added-to-works notice back on Main.
        MakeupStudioScreen(
            onBackClick = { controller.popBackStack() },
            onGuideClick = {},
            navController = controller,
            initialReferenceImageUri = makeup.referenceImageUrl.ifEmpty { null },
            initialMakeupImageUri = makeup.initialMakeupImageUri.ifEmpty { null },
            initialUseAiSuggestions = makeup.initialUseAiSuggestions,
            onNavigateToHome = { showNotification -> PopToMainAndNotifyAlt(controller, model).invoke(showNotification) },
            onNavigateToPaywall = controller.studioPaywall("ai_makeup"),
            onNavigateToCredit = controller.studioCredit("ai_makeup")
        )
    }
}
