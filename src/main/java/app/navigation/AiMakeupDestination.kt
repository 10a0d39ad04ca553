package app.navigation

import H.t1_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.text.input.internal.B0_2
import androidx.compose.foundation.text.v1_2
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.ui.DispatchLambda2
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
        // Decodes this entry's arguments into [AiMakeup].
        val makeup = backStackEntry.toRoute<AiMakeup>()
        // The controller goes to the screen and to every callback. The model is given only to
        // t1_2. The three route fields follow the screen's parameter order.
        MakeupStudioScreen(DispatchLambda2(controller, 6), v1_2(2), controller, makeup.referenceImageUrl, makeup.initialMakeupImageUri, makeup.initialUseAiSuggestions, t1_2(2, controller, model), UserIdMessageSupplier(controller), B0_2(controller, 1))
    }
}
