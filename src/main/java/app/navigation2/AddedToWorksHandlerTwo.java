/*
 * Kotlin one-argument callback that routes the stored NavController to the stored path, then
 * conditionally shows the added-to-works notification, returning Unit.
 */
package app.navigation2;

import app.navigation.NavigationHelper;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddedToWorksHandlerTwo implements Function1 {

    public final NavController navController;
    public final String path;
    public final TemplateViewModel templateViewModel;

    public AddedToWorksHandlerTwo(NavController navController, String path, TemplateViewModel templateViewModel) {
        this.navController = navController;
        this.path = path;
        this.templateViewModel = templateViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object added) {
        // A null argument throws NullPointerException here and a non-Boolean throws
        // ClassCastException, both before navigation.
        boolean booleanValue = ((Boolean) added).booleanValue();
        NavigationHelper.navigateTo(this.navController, this.path);
        if (booleanValue) {
            // Reached only for true, and always after the navigateTo call, so the notification
            // follows the route change.
            this.templateViewModel.showAddedToWorksNotification();
        }
        return Unit.INSTANCE;
    }
}
