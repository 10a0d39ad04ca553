package app.navigation

import android.content.Context
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.navigation2.CategoryScreenComposable
import app.navigation2.MainScreenComposable
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.Category
import com.zaldavo.goglowai.navigation.CoinPurchase
import com.zaldavo.goglowai.navigation.Main
import com.zaldavo.goglowai.navigation.Onboarding
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.navigation.PhotoSelectionPaywall
import com.zaldavo.goglowai.navigation.Splash
import com.zaldavo.goglowai.navigation.TemplateDetail
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * The app's navigation graph, handed to MiraNavigation's NavHost. Every route key is registered
 * here with the content class (or wrapper) that decodes it: the start and purchase routes below,
 * the rest in the group functions of TaskRoutes, PhotoRoutes, StudioRoutes and AccountRoutes.
 * showLoginDialog is the login sheet's flag of MiraNavigation; screens asking for sign-in raise it.
 */
fun setupNavGraph(
    navController: NavHostController,
    authViewModel: UserViewModel,
    templateViewModel: TemplateViewModel,
    notificationViewModel: NotificationViewModel,
    sharedTransitionScope: SharedTransitionScope,
    subscriptionViewModel: SubscriptionViewModel,
    showLoginDialog: MutableState<Boolean>,
    context: Context
): NavGraphBuilder.() -> Unit = {
    val splash = SplashDestination(navController)
    val onboarding = OnboardingRoute(navController)
    val templateDetail = TemplateDetailRoute(navController, authViewModel, templateViewModel)
    val paywall = PaywallDestination(showLoginDialog, navController, authViewModel, subscriptionViewModel, templateViewModel)
    val photoSelectionPaywall =
        PhotoSelectionPaywallDestination(showLoginDialog, navController, authViewModel, subscriptionViewModel, templateViewModel)
    val coinPurchase = CoinPurchaseRoute(navController, authViewModel, templateViewModel)

    composable<Splash> { splash.invoke(this, it) }
    composable<Main> { entry ->
        MainScreenComposable(
            navController = navController,
            authViewModel = authViewModel,
            templateViewModel = templateViewModel,
            notificationViewModel = notificationViewModel,
            category = entry.toRoute<Main>().initialTab
        )
    }
    composable<Onboarding> { onboarding.invoke(this, it) }
    composable<Category> { entry ->
        CategoryScreenComposable(navController, entry.toRoute<Category>().categoryId, templateViewModel, authViewModel)
    }
    composable<TemplateDetail> { templateDetail.invoke(this, it) }
    composable<Paywall> { paywall.invoke(this, it) }
    composable<PhotoSelectionPaywall> { photoSelectionPaywall.invoke(this, it) }
    composable<CoinPurchase> { coinPurchase.invoke(this, it) }

    taskRoutes(navController, templateViewModel)
    photoRoutes(navController, authViewModel, templateViewModel, sharedTransitionScope)
    studioRoutes(navController, templateViewModel, context)
    accountRoutes(navController, authViewModel, templateViewModel, subscriptionViewModel, showLoginDialog)
}
