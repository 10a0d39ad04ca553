package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.compose.OnnectionCoordinator
import app.credentials.handlers.DismissAction
import app.media.MediaCallback
import app.navigation.MainScreenWithBottomBar
import app.signin.dispatch.ResultHandler
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.DeferredUserAction
import com.zaldavo.goglowai.ui.screens.ScreenActionRouter
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel
import com.zaldavo.goglowai.ui.viewmodels.TasksViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * category defaults to "studio", but an explicit null is passed on unchanged. The cast assumes the
 * application class is MiraApplication and throws ClassCastException otherwise. stringResource
 * must run during composition, so the text is resolved here and the click handler gets a plain
 * String.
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
    // recomposition because none are remembered. initialRoute receives the controller itself, not
    // a route string.
    MainScreenWithBottomBar(
        authViewModel = authViewModel,
        templateViewModel = templateViewModel,
        tasksViewModel = tasksViewModel,
        notificationViewModel = notificationViewModel,
        mainViewRemoteConfigManager = remoteConfigManager,
        initialRoute = navController,
        category = category,
        onTemplateClick = TemplateDetailNavigator(navController, templateViewModel),
        onMicroVideoRecommendationClick = MediaCallback(2),
        onTaskClick = TaskClickHandler(navController, context, networkUnavailableText),
        onNavigateBack = ScreenActionRouter(navController, 1),
        onNavigateToWithReferrerData = androidx.compose.foundation.text.selection.k_2(navController, 4),
        onCategoryClick = CategoryNavigator(navController),
        onNavigateToDeferredMovieMaker = DeferredUserAction(navController, 1),
        onNavigateToDeferredImageCreator = androidx.compose.foundation.C_2(navController, 2),
        onTemplateSelected = ResultHandler(navController, 1),
        onNavigateToCustomTemplate = OnnectionCoordinator(navController, 3),
        onNavigateToDeferredAutoEmail = DismissAction(navController, 4),
        onNavigateToDeferredRumble = androidx.compose.foundation.G_2(navController, 1)
    )
}
