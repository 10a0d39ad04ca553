/*
 * Composable content function for the category screen: it holds the NavController, category id and
 * the two view models, and each time Compose invokes it with a Composer it forwards them to
 * CategoryRouteKt.CategoryScreenComposable with adjusted change flags, returning Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryScreenContent implements Function2 {

    public final NavController navController;
    public final String categoryId;
    public final TemplateViewModel templateViewModel;
    public final UserViewModel userViewModel;
    /**
     * Change flags captured at construction; invoke derives the flags it passes on from this
     * field.
     */
    public final int changedFlags;

    public CategoryScreenContent(NavController navController, String categoryId, TemplateViewModel templateViewModel, UserViewModel userViewModel, int changedFlags) {
        this.navController = navController;
        this.categoryId = categoryId;
        this.templateViewModel = templateViewModel;
        this.userViewModel = userViewModel;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // ORing in 1 sets the lowest flag bit before updateChangedFlags adjusts the value; with
        // stored flags 6 the input is 7.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CategoryRouteKt.CategoryScreenComposable(this.navController, this.categoryId, this.templateViewModel, this.userViewModel, composer, threadLocals);
        return Unit.INSTANCE;
    }
}
