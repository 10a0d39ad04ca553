/*
 * Kotlin one-argument callback whose three captured fields are set once in the constructor and
 * read on each invoke.
 */
package app.navigation2;

import androidx.navigation.NavHostController;

import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.navigation.NavigationHelper;

// Navigates via the helper, then shows the "added to works" notice when the result is true.
public final class AddedToWorksCallback implements Function1 {
    public final NavHostController navHostController;
    public final String route;
    public final TemplateViewModel templateViewModel;

    public AddedToWorksCallback(NavHostController navHostController, String route,
                         TemplateViewModel templateViewModel) {
        this.navHostController = navHostController;
        this.route = route;
        this.templateViewModel = templateViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxing needs a non-null Boolean: null throws NullPointerException and any other type
        // throws ClassCastException, in both cases before any navigation happens.
        boolean added = (Boolean) value;
        NavigationHelper.returnTo(navHostController, route);
        if (added) {
            templateViewModel.showAddedToWorksNotification();
        }
        // Unit.INSTANCE is the value a Kotlin function returning Unit must hand back.
        return Unit.INSTANCE;
    }
}
