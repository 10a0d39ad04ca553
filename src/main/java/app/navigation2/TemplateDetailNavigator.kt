/*
 * Opens template detail from a tapped template. It first stores the template, copied with
 * currentCategoryId set to the category it came from, as the view model's current selection. It
 * then navigates to TemplateDetail with both ids and a source tab.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.navigation.TemplateDetail
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

internal class TemplateDetailNavigator(
    private val navController: NavController,
    private val templateViewModel: TemplateViewModel
) : Function3<Template, String, String, Unit> {
    override fun invoke(template: Template, categoryId: String, fromTab: String) {
        templateViewModel.setCurrentSelectedTemplate(template.copy(currentCategoryId = categoryId))
        // Only studio, search and account pass through unchanged. Any other value becomes unknown,
        // so fromPage is always one of four strings.
        val tabName = when (fromTab) {
            "studio"  -> "studio"
            "search"  -> "search"
            "account" -> "account"
            else      -> "unknown"
        }
        navController.navigate(TemplateDetail(categoryId = categoryId, templateId = template.id, fromPage = tabName))
    }
}
