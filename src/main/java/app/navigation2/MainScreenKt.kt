/*
 * Builds the main tabbed screen by handing MainScreenWithBottomBar its view models, the remote
 * config manager and one callback per user action. Each callback turns a UI event into a call on
 * the shared NavController, either inline or through a small navigator class such as
 * TemplateDetailNavigator, TaskClickHandler or CategoryNavigator. The remote config manager is
 * read from the application object, while the tasks view model comes from Hilt instead of from the
 * caller. Only these two values and one string resource are resolved here; everything else is
 * passed through as given.
 */
@file:JvmName("MainScreenKt")

package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.MainScreenWithBottomBar
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.DeferredUserAction
import com.zaldavo.goglowai.navigation.CoinPurchase
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.navigation.Settings
import com.zaldavo.goglowai.navigation.ThemeSettings
import com.zaldavo.goglowai.navigation.WebView
import com.zaldavo.goglowai.navigation.ImagePack
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel
import com.zaldavo.goglowai.ui.viewmodels.TasksViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * The category argument becomes the bar's start route and defaults to "studio", but an explicit
 * null is forwarded as null. The remote config manager is remembered per context, and the cast
 * throws ClassCastException if the application object is not a MiraApplication. The
 * network-unavailable text is resolved during composition, where stringResource may be called, and
 * is handed to TaskClickHandler as plain text. The image pack callback passes only the task's
 * task_id to ImagePack, and subscription management goes through DeferredUserAction(navController,
 * 1).
 */
@Composable
fun MainScreenComposable(
    navController: NavController,
    authViewModel: UserViewModel,
    templateViewModel: TemplateViewModel,
    notificationViewModel: NotificationViewModel,
    category: String? = "studio"
) {
    // 获取Context
    val context = LocalContext.current

    // 获取远程配置管理器
    val remoteConfigManager = remember(context) {
        (context.applicationContext as MiraApplication).remoteConfigManager
    }
    
    // 获取字符串资源
    val networkUnavailableText = stringResource(R.string.template_network_unavailable)

    // 获取TasksViewModel
    val tasksViewModel: TasksViewModel = hiltViewModel()

    // Every callback wraps the same navController. The handlers are built again on each
    // recomposition because none are remembered.
    MainScreenWithBottomBar(
        authViewModel = authViewModel,
        templateViewModel = templateViewModel,
        tasksViewModel = tasksViewModel,
        notificationViewModel = notificationViewModel,
        remoteConfigManager = remoteConfigManager,
        navController = navController,
        startRoute = category,
        onTryNowClick = TemplateDetailNavigator(navController, templateViewModel),
        // The screen opens its own login sheet, so nothing is navigated to here.
        onNavigateToAuth = {},
        onTaskClick = TaskClickHandler(navController, context, networkUnavailableText),
        onImagePackClick = { task -> navController.navigate(ImagePack(task.task_id)) },
        onNavigateToSettings = { navController.navigate(Settings) },
        onCategoryClick = CategoryNavigator(navController),
        onNavigateToSubscriptionManagement = { DeferredUserAction(navController, 1).invoke() },
        onNavigateToPaywall = { fromPage -> navController.navigate(Paywall(fromPage = fromPage)) },
        onCoinPurchaseClick = { fromPage -> navController.navigate(CoinPurchase(fromPage = fromPage)) },
        onNavigateToWebView = { url -> navController.navigate(WebView(url)) },
        onNavigateToThemeSettings = { navController.navigate(ThemeSettings) }
    )
}
