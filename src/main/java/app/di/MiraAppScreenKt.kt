package app.di

import H.k_2
import androidx.activity.ComponentActivity
import app.navigation.MiraNavigation
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.ui.theme.MiraTheme
import com.zaldavo.goglowai.ui.theme.ProvideDynamicCoilImageLoader
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel
import com.zaldavo.goglowai.ui.viewmodels.UpdateSubscriptionViewModel
import f2.createHiltViewModelFactory
import l2.viewModel

@k_2
fun MiraApp() {
    val localActivity = e.h_2.a_5.current
    // The cast means this composable must be hosted by a ComponentActivity; any other host throws
    // ClassCastException here.
    val context = localActivity as ComponentActivity
    // Each view model is scoped to the activity, so every screen reached through navigation shares
    // these same instances for the activity's lifetime.
    val userViewModel = viewModel(UserViewModel::class.java, context, null, createHiltViewModelFactory(context), context.defaultViewModelCreationExtras)
    val subscriptionViewModel = viewModel(SubscriptionViewModel::class.java, context, null, createHiltViewModelFactory(context), context.defaultViewModelCreationExtras)
    val templateViewModel = viewModel(TemplateViewModel::class.java, context, null, createHiltViewModelFactory(context), context.defaultViewModelCreationExtras)
    val notificationViewModel = viewModel(NotificationViewModel::class.java, context, null, createHiltViewModelFactory(context), context.defaultViewModelCreationExtras)
    val updateSubscriptionViewModel = viewModel(UpdateSubscriptionViewModel::class.java, context, null, createHiltViewModelFactory(context), context.defaultViewModelCreationExtras)
    
    // Navigation is composed inside ProvideDynamicCoilImageLoader so every screen it shows sits
    // within that provider.
    ProvideDynamicCoilImageLoader {
        MiraNavigation(
            userViewModel = userViewModel,
            subscriptionViewModel = subscriptionViewModel,
            templateViewModel = templateViewModel,
            notificationViewModel = notificationViewModel,
            updateSubscriptionViewModel = updateSubscriptionViewModel
        )
    }
}

@k_2
fun MiraAppPreview() {
    // The preview wraps an empty lambda, so no view models or navigation are created.
    MiraTheme(appContent = ComposableLambdas.Preview)
}
