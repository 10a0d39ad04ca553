/*
 * Receives a Boolean flag and returns to Main by popping the entries above it without saving their
 * state. When the flag is true, it then shows TemplateViewModel's added-to-works notification.
 */
package app.navigation;

import androidx.navigation.NavHostController;

import kotlin.reflect.KClass;

import com.zaldavo.goglowai.navigation.Main;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class PopToMainAndNotifyAlt implements Function1 {
    public final NavHostController navController;
    public final TemplateViewModel templateViewModel;

    public PopToMainAndNotifyAlt(NavHostController navHostController, TemplateViewModel templateViewModel) {
        this.navController = navHostController;
        this.templateViewModel = templateViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null or non-Boolean argument fails at this cast, before any navigation happens.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        NavHostController navHostController = this.navController;
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(Main.class);
        navHostController.popBackStack(orCreateKotlinClass, false, false);
        // The notification comes after the pop, whatever popBackStack returned.
        if (booleanValue) {
            this.templateViewModel.showAddedToWorksNotification();
        }
        return Unit.INSTANCE;
    }
}
