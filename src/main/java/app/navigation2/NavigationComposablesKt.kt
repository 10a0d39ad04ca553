package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.Main
import com.zaldavo.goglowai.ui.screens.GeneratingScreen
import com.zaldavo.goglowai.ui.screens.PaywallScreen
import com.zaldavo.goglowai.ui.screens.PhotoSelectionPaywallScreen
import com.zaldavo.goglowai.ui.screens.RulesScreen
import com.zaldavo.goglowai.ui.screens.SubscriptionManagementScreen
import com.zaldavo.goglowai.ui.screens.TaskFailureScreen
import com.zaldavo.goglowai.ui.screens.TaskResultScreen
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import com.zaldavo.goglowai.ui.viewmodels.TasksViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * 通用导航组件函数
 */

@Composable
fun TaskFailureScreenComposable(
    navController: NavController,
    templateViewModel: TemplateViewModel,
    taskId: String
) {
    // The Main back stack entry may be missing, in which case no TasksViewModel is used
    val tasksViewModel: TasksViewModel? = remember(navController) {
        // getBackStackEntry throws when no Main entry is on the stack, and runCatching turns that
        // into null. Keying remember on navController runs this lookup once per controller.
        // hiltViewModel then scopes the model to the Main entry, so this screen shares Main's
        // TasksViewModel instance.
        runCatching { navController.getBackStackEntry<Main>() }.getOrNull()
    }?.let { hiltViewModel(it) }

    // This runs once per taskId and again only if taskId changes, not on every recomposition. It
    // does nothing when no Main entry was found.
    LaunchedEffect(taskId) {
        tasksViewModel?.markTaskAsViewed(taskId)
    }

    // These callbacks are positional, so their order must match TaskFailureScreen's parameter
    // list. Extra callback arguments are discarded, and only the route is navigated to.
    TaskFailureScreen(
        taskId,
        { navController.popBackStack() },
        { navController.popBackStack() },
        { route -> navController.navigate(route) },
        { route -> navController.navigate(route) },
        { route, _, _ -> navController.navigate(route) },
        { route -> navController.navigate(route) },
        { route -> navController.navigate(route) },
        { route -> navController.navigate(route) },
        { route, _ -> navController.navigate(route) },
        { route -> navController.navigate(route) }
    )
}

@Composable
fun TaskResultScreenComposable(
    navController: NavController,
    taskId: String
) {
    // The callbacks are positional here too, matched by order to TaskResultScreen's parameters.
    TaskResultScreen(
        taskId,
        { navController.popBackStack() },
        { route -> navController.navigate(route) },
        { route, _ -> navController.navigate(route) },
        { route -> navController.navigate(route) },
        { route -> navController.navigate(route) },
        { route, _, _ -> navController.navigate(route) },
        { route -> navController.navigate(route) },
        { route -> navController.navigate(route) },
        { route -> navController.navigate(route) },
        { route, _ -> navController.navigate(route) },
        { route -> navController.navigate(route) }
    )
}

@Composable
fun SubscriptionManagementScreenComposable(
    navController: NavController,
    subscriptionViewModel: SubscriptionViewModel,
    onNavigateToAuth: () -> Unit
) {
    SubscriptionManagementScreen(
        onBack = { navController.popBackStack() },
        onNavigateToAuth = onNavigateToAuth,
        subscriptionViewModel = subscriptionViewModel
    )
}

@Composable
fun PaywallScreenComposable(
    navController: NavController,
    fromPage: String,
    sessionId: String,
    returnRoute: String? = "home",
    subscriptionViewModel: SubscriptionViewModel,
    templateViewModel: TemplateViewModel,
    onNavigateToRedeemPage: () -> Unit = {},
    onNavigateToLogin: () -> Unit
) {
    PaywallScreen(
        onBack = {
            if (navController.hasPreviousRoute()) {
                navController.popBackStack()
            } else if (returnRoute != null) {
                navController.navigate(returnRoute)
            }
        },
        onNavigateToAuth = { onNavigateToLogin() },
        onPurchaseSuccess = { _ ->
            if (returnRoute != null) {
                navController.navigate(returnRoute)
            } else {
                navController.popBackStack()
            }
        },
        onNavigateBackAfterPurchase = { _ -> navController.popBackStack() },
        onNavigateToManageSubscription = { navController.navigate("subscription_management") },
        onNavigateToPrivacy = { route -> navController.navigate(route) },
        onNavigateToRedeemPage = onNavigateToRedeemPage,
        sessionId = sessionId,
        subscriptionViewModel = subscriptionViewModel,
        source = fromPage
    )
}

@Composable
fun PhotoSelectionPaywallScreenComposable(
    navController: NavController,
    fromPage: String,
    sessionId: String,
    selectedPhotos: List<String>,
    returnRoute: String? = "home",
    templateViewModel: TemplateViewModel,
    subscriptionViewModel: SubscriptionViewModel,
    onNavigateToRedeemPage: () -> Unit = {},
    onNavigateToLogin: () -> Unit
) {
    // The template is collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the screen.
    val currentSelectedTemplate = templateViewModel.currentSelectedTemplate.collectAsStateWithLifecycle().value

    PhotoSelectionPaywallScreen(
        onBack = { navController.popBackStack() },
        onNavigateToAuth = { onNavigateToLogin() },
        onPurchaseSuccess = { _ ->
            if (returnRoute != null) {
                navController.navigate(returnRoute)
            } else {
                navController.popBackStack()
            }
        },
        onNavigateBackAfterPurchase = { _ -> navController.popBackStack() },
        onNavigateToManageSubscription = { navController.navigate("subscription_management") },
        onNavigateToPrivacy = { route -> navController.navigate(route) },
        onNavigateToRedeemPage = onNavigateToRedeemPage,
        sessionId = sessionId,
        selectedTemplate = currentSelectedTemplate,
        selectedImages = selectedPhotos,
        subscriptionViewModel = subscriptionViewModel,
        source = fromPage
    )
}

@Composable
fun GeneratingScreenComposable(
    navController: NavController,
    taskId: String
) {
    println("GoGlowNavigation: \ud83d\udcf1 Generating路由参数")
    println("GoGlowNavigation: \ud83c\udd94 taskId: $taskId")

    GeneratingScreen(
        taskId = taskId,
        onNavigateBack = { navController.popBackStack() },
        onNavigateToTaskResult = { route -> navController.navigate(route) },
        onNavigateToTaskFailure = { route -> navController.navigate(route) }
    )
}

@Composable
fun RulesScreenComposable(
    navController: NavController
) {
    RulesScreen(
        onBack = { navController.popBackStack() }
    )
}

// 检查是否有上一页路由
fun NavController.hasPreviousRoute(): Boolean {
    // This is false when there is no previous entry or its route is null or blank, so the first
    // screen on the stack never counts as having a previous route.
    return !previousBackStackEntry?.destination?.route.isNullOrBlank()
}
