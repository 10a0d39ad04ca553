package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.Main

class FreeCreditsDialogAction(private val dialogId: String, private val navController: NavController,
    private val returnRoute:String, private val onComplete: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Coming from the free credits dialog: flag the purchase for the previous screen
        if (dialogId == "free_credits_dialog") {
            // The flag is written before popping, while the target screen is still the previous
            // entry, so it can read the flag once it is on top again.
            navController.previousBackStackEntry?.savedStateHandle?.set( "freeCreditsPaywallPurchased", true)
        }
        if (navController.hasPreviousRoute()) {
            navController.popBackStack()
        } else {
            // Every return target of a paywall opened as the first screen is on Main
            // (returnRoute "home" by default).
            navController.navigate(Main()) { launchSingleTop = true }
        }
        // This runs after either navigation branch has finished.
        onComplete()
    }
}
