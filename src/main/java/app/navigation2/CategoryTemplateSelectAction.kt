package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.navigation.TemplateDetail
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

// ▶️ CategoryTemplateSelectAction.kt
class CategoryTemplateSelectAction(
    private val templateViewModel: TemplateViewModel,
    private val navController: NavController
) : (Template, String) -> Unit {
    /**
     * The template is stored in the view model first because the route carries only the category
     * id and source page.
     */
    override fun invoke(template: Template, categoryId: String) {
        // Navigate to the description page
        val templateWithUpdatedContext = template.copy(currentCategoryId = categoryId)
        // currentCategoryId is overwritten with the category id so the detail screen sees where the
        // template was opened from.
        templateViewModel.setCurrentSelectedTemplate(templateWithUpdatedContext)
        navController.navigate(TemplateDetail(categoryId = categoryId, templateId = template.id, fromPage = "category"))
    }
}
