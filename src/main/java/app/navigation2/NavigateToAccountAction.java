/*
 * Kotlin no-argument action that navigates to a Main destination built from the string "account",
 * using a MixedNavigationFunction built with 2 as options, then shows the TemplateViewModel's
 * added-to-works notification and returns Unit.
 */
package app.navigation2;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.navigation.Main;
import com.zaldavo.goglowai.ui.viewmodels.MixedNavigationFunction;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToAccountAction implements Function0 {

    public final NavController navController;
    public final TemplateViewModel templateViewModel;

    public NavigateToAccountAction(NavController navController, TemplateViewModel templateViewModel) {
        this.navController = navController;
        this.templateViewModel = templateViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        Main main = new Main("account");
        MixedNavigationFunction options = new MixedNavigationFunction(2);
        this.navController.navigate(main, options);
        // The notification is requested after navigate returns, on every call, with no condition.
        this.templateViewModel.showAddedToWorksNotification();
        return Unit.INSTANCE;
    }
}
