package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.zaldavo.goglowai.auth.UserState
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.CoinPurchase
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.navigation.PhotoSelection
import com.zaldavo.goglowai.ui.screens.TemplateDetailScreen
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

@Composable
fun TemplateDetailScreenComposable(
    navController: NavController,
    templateViewModel: TemplateViewModel,
    authViewModel: UserViewModel,
    categoryId: String?,
    templateId: String?,
    fromPage: String? = "unknown"
) {
    // The fromPage parameter acts as a source-screen tag: "search" and "category" pick their own
    // list, and any other value, including the default, shows the sorted templates.
    val currentSelectedTemplateState = templateViewModel.currentSelectedTemplate.collectAsStateWithLifecycle()
    val sortedTemplatesState = templateViewModel.sortedTemplates.collectAsStateWithLifecycle()
    val searchResultTemplatesState = templateViewModel.searchResultTemplates.collectAsStateWithLifecycle()
    val displayedTemplatesState = templateViewModel.displayedTemplates.collectAsStateWithLifecycle()
    // A missing profile or missing credit info counts as zero credits.
    val totalCredit = (authViewModel.authState.collectAsStateWithLifecycle().value as UserState).userProfile?.creditInfo?.totalCredit ?: 0L

    // remember has no keys, so this is read once per composition entry, and later profile updates
    // are not picked up here.
    val generateHistory = remember {
        ((authViewModel.authState.value as UserState).userProfile?.generateHistory ?: emptyList())
    }
    val favoriteTemplateIds = remember {
        ((authViewModel.authState.value as UserState).userProfile?.favoriteTemplate ?: emptyList())
    }
    // IDs with no match in the displayed templates are dropped. The list keeps the order of the
    // history.
    val historyTemplates = generateHistory.mapNotNull { it ->
        displayedTemplatesState.value.find { template -> template.id == it }
    }
    val favoriteTemplates = favoriteTemplateIds.mapNotNull { it ->
        displayedTemplatesState.value.find { template -> template.id == it }
    }

    // For "category", if either the sorted or displayed list is still empty, nothing is shown,
    // rather than a partial list.
    val filteredTemplates = when (fromPage) {
        "search" -> searchResultTemplatesState.value
        "category" -> {
            // History first, then favorites, then the sorted category templates
            if (sortedTemplatesState.value.isNotEmpty() && displayedTemplatesState.value.isNotEmpty()) {
                buildList {
                    if (historyTemplates.isNotEmpty()) addAll(historyTemplates)
                    if (favoriteTemplates.isNotEmpty()) addAll(favoriteTemplates)
                    addAll(sortedTemplatesState.value)
                }
            } else emptyList()
        }
        else -> sortedTemplatesState.value
    }

    val sortedTemplates = sortedTemplatesState.value
    val currentTemplate = currentSelectedTemplateState.value

    // Keying on the loaded lists re-runs the lookup once templates load, so a title that matched
    // nothing at first can still be selected.
    LaunchedEffect(templateId, sortedTemplates, displayedTemplatesState.value) {
        if (!templateId.isNullOrEmpty()) {
            val matchingTemplate = displayedTemplatesState.value.find { it.id == (templateId ?: "") }
            if (matchingTemplate != null) {
                val currentSelectedTask = currentSelectedTemplateState.value
                // Only set when it differs, so the re-runs do not push a redundant selection.
                if (currentSelectedTask?.id != templateId) {
                    templateViewModel.setCurrentSelectedTemplate(matchingTemplate)
                }
            }
        }
    }

    // Without a categoryId, the current template's first category placement is used, or "" if it
    // has none.
    val resolvedCategoryId = if (categoryId.isNullOrEmpty()) {
        (currentTemplate?.categoryPlacements?.firstOrNull()?.categoryId ?: "")
    } else categoryId

    val onBackClick = remember(navController) { { navController.popBackStack(); Unit } }
    val onNavigateToPaywall = remember(navController) {
        { source: String -> navController.navigate(Paywall(fromPage = source)) { launchSingleTop = true } }
    }
    val onNavigateToCredit = remember(navController) {
        { navController.navigate(CoinPurchase(fromPage = "template_detail")) { launchSingleTop = true } }
    }
    // Keyed on fromPage as well because the listener captures it. Generating starts with photo
    // selection for up to the given number of photos; only the category page keeps its own return.
    val onGenerateClick = remember(navController, fromPage) {
        { maxSelectedPhotos: Int ->
            navController.navigate(PhotoSelection(maxSelectedPhotos, if (fromPage != "category") "home" else "category"))
        }
    }

    // Until the linked template is selected (or the loaded list lacks it), the pager waits, so that
    // its first page is the linked one.
    val linkedShown = remember(templateId) { mutableStateOf(templateId.isNullOrEmpty()) }
    if (!linkedShown.value && (currentTemplate?.id == templateId ||
            displayedTemplatesState.value.let { all -> all.isNotEmpty() && all.none { it.id == templateId } })) {
        linkedShown.value = true
    }
    TemplateDetailScreen(
        template = currentTemplate,
        onBackClick = onBackClick,
        templates = if (linkedShown.value) filteredTemplates else emptyList(),
        fromPage = fromPage,
        onGenerateClick = onGenerateClick,
        userTotalCredit = totalCredit,
        onNavigateToPaywall = onNavigateToPaywall,
        onNavigateToCredit = onNavigateToCredit,
        userViewModel = authViewModel,
        templateViewModel = templateViewModel,
        categoryId = resolvedCategoryId
    )
}
