/*
 * Puts the onboarding questionnaire screen into navigation and hands its completion to an
 * OnboardingResultHandler built from the view model and nav controller.
 */
@file:JvmName("NavScreenComposables")
@file:JvmMultifileClass

package app.navigation2

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.ui.screens.UserInfoCollectionScreen

@Composable
fun UserInfoCollectionScreenComposable(navController: NavController, authViewModel: UserViewModel) {
    UserInfoCollectionScreen(
        onComplete = OnboardingResultHandler(authViewModel, navController)
    )
}
