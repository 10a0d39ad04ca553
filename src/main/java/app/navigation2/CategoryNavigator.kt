/*
 * Adapts a category tap into navigation: invoking it with a CategoryWithTemplates pushes the
 * Category destination keyed by that item's categoryId.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.Category
import com.zaldavo.goglowai.ui.viewmodels.CategoryWithTemplates

internal class CategoryNavigator(private val navController: NavController) : Function1<CategoryWithTemplates,Unit> {
    override fun invoke(category: CategoryWithTemplates){
        navController.navigate(Category(categoryId = category.categoryId))
    }
}
