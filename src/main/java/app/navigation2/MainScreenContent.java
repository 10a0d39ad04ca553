/*
 * Composable content function for the main screen. It captures the NavController, the user,
 * template and notification view models, a start tab string and two flag words, and on each invoke
 * forwards them with the Composer to MainScreenKt.MainScreenComposable, returning Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainScreenContent implements Function2 {

    public final NavController navController;
    public final UserViewModel userViewModel;
    public final TemplateViewModel templateViewModel;
    public final NotificationViewModel notificationViewModel;
    /**
     * Start tab text is passed through as given; null or unknown values are not checked in this
     * class.
     */
    public final String startTab;
    public final int changedFlags;
    /**
     * Second flag word, kept for the call's final parameter.
     */
    public final int extraFlags;

    public MainScreenContent(NavController navController, UserViewModel userViewModel, TemplateViewModel templateViewModel, NotificationViewModel notificationViewModel, String startTab, int changedFlags, int extraFlags) {
        this.navController = navController;
        this.userViewModel = userViewModel;
        this.templateViewModel = templateViewModel;
        this.notificationViewModel = notificationViewModel;
        this.startTab = startTab;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only changedFlags is adjusted, low bit set and then updateChangedFlags; extraFlags
        // follows the adjusted value as the last argument, unchanged.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MainScreenKt.MainScreenComposable(this.navController, this.userViewModel, this.templateViewModel, this.notificationViewModel, this.startTab, composer, threadLocals, this.extraFlags);
        return Unit.INSTANCE;
    }
}
