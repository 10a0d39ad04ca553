/*
 * Builds the app's root UI. MiraApp takes the current activity, resolves five Hilt view models
 * scoped to it, and passes them to MiraNavigation inside ProvideDynamicCoilImageLoader.
 * MiraAppPreview renders MiraTheme around the empty preview lambda.
 */
package app.di

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.navigation.MiraNavigation
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.ui.theme.MiraTheme
import com.zaldavo.goglowai.ui.theme.ProvideDynamicCoilImageLoader
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel
import com.zaldavo.goglowai.ui.viewmodels.UpdateSubscriptionViewModel

@Composable
fun MiraApp() {
    val localActivity = LocalActivity.current
    // The cast throws if there is no activity or it is not a ComponentActivity.
    val context = localActivity as ComponentActivity
    // With the activity as owner, each view model is shared with every other hiltViewModel request
    // for the same type on this activity, and it outlives recomposition.
    val userViewModel = hiltViewModel<UserViewModel>(context)
    val subscriptionViewModel = hiltViewModel<SubscriptionViewModel>(context)
    val templateViewModel = hiltViewModel<TemplateViewModel>(context)
    val notificationViewModel = hiltViewModel<NotificationViewModel>(context)
    val updateSubscriptionViewModel = hiltViewModel<UpdateSubscriptionViewModel>(context)
    
    ProvideDynamicCoilImageLoader {
        MiraNavigation(
            authViewModel = userViewModel,
            subscriptionViewModel = subscriptionViewModel,
            templateViewModel = templateViewModel,
            notificationViewModel = notificationViewModel,
            updateSubscriptionViewModel = updateSubscriptionViewModel
        )
    }
}

@Composable
fun MiraAppPreview() {
    // No themeViewModel is passed, so MiraTheme uses its default for that parameter.
    MiraTheme(content = ComposableLambdas.Preview)
}
