/*
 * Boolean callback that pops the back stack down to Main, keeping Main and saving no popped state.
 * It then shows the added-to-works notice only when the result is true.
 */
package app.navigation2;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.navigation.Main;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class PopToMainAndNotifyCallback implements Function1 {
    public final NavController navController;
    public final TemplateViewModel templateViewModel;

    public PopToMainAndNotifyCallback(NavController navController, TemplateViewModel templateViewModel) {
        this.navController = navController;
        this.templateViewModel = templateViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        boolean added = (Boolean) value;
        KClass mainRoute = Reflection.getOrCreateKotlinClass(Main.class);
        // The boolean returned by popBackStack is not checked, so the notice logic runs whether or
        // not the pop succeeded.
        navController.popBackStack(mainRoute, false, false);
        if (added) {
            templateViewModel.showAddedToWorksNotification();
        }
        return Unit.INSTANCE;
    }
}
