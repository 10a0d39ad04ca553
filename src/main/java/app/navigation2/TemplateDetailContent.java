/*
 * Stores the arguments of one template detail screen call so that invoke can pass them back into
 * that composable together with the runtime's Composer.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that re-invokes the template detail screen.
public final class TemplateDetailContent implements Function2 {
    public final NavController navController;
    public final TemplateViewModel templateViewModel;
    public final UserViewModel userViewModel;
    public final String templateId;
    public final String templateTitle;
    public final String imageUrl;
    public final int changed;
    public final int defaultMask;

    /**
     * The parameter order differs from the field and call order. Changed and defaultMask come
     * first, and userViewModel comes before templateViewModel, so callers must pass them in this
     * constructor order while invoke forwards templateViewModel before userViewModel.
     */
    public TemplateDetailContent(int changed, int defaultMask, NavController navController,
                          UserViewModel userViewModel, TemplateViewModel templateViewModel,
                          String templateId, String templateTitle, String imageUrl) {
        this.navController = navController;
        this.templateViewModel = templateViewModel;
        this.userViewModel = userViewModel;
        this.templateId = templateId;
        this.templateTitle = templateTitle;
        this.imageUrl = imageUrl;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed flags come from the captured value with bit 0 set, so 8 becomes 9. The
        // changedArg from the runtime is read only to unbox it.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
        TemplateNavKt.TemplateDetailScreenComposable(navController, templateViewModel, userViewModel, templateId, templateTitle, imageUrl, composer, changedFlags, defaultMask);
        return Unit.INSTANCE;
    }
}
