package app.navigation2

import androidx.navigation.NavController
import app.navigation.NavigationHelper

class FreeCreditsDialogAction(private val dialogId: String, private val navController: NavController,
    private val returnRoute:String, private val onComplete: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Coming from the free credits dialog: flag the purchase for the previous screen
        if (dialogId == "free_credits_dialog") {
            // The flag is written before popping, while the target screen is still the previous
            // entry, so it can read the flag once it is on top again.
            navController.previousBackStackEntry?.savedStateHandle?.set( "freeCreditsPaywallPurchased", true)
        }
        if (hasPreviousRoute(navController)) {
            navController.popBackStack()
        } else {
            NavigationHelper.navigateToRoute(navController, returnRoute)
        }
        // This runs after either navigation branch has finished.
        onComplete()
    }
}
