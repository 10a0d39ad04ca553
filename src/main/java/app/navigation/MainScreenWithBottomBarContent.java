/*
 * Holds every argument of one MainScreenWithBottomBar call and repeats that call when invoked as a
 * two-argument function with a Composer and a changed-flags Integer. The constructor stores twenty
 * values plus three bit masks. invoke casts the first argument to Composer, unboxes and ignores
 * the second, and forwards the stored values in constructor order, followed by the composer and
 * the adjusted masks. The fields are final, so each invocation replays the same arguments.
 */
package app.navigation;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.config.RemoteConfigRepository;
import kotlin.jvm.functions.Function3;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel;
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TasksViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainScreenWithBottomBarContent implements Function2 {
    public final AnalyticsViewModel analyticsViewModel;
    /**
     * changedBits and changedBits2 are the two changed-flag masks forwarded to
     * MainScreenWithBottomBar; only the first gets its lowest bit set in invoke.
     */
    public final int changedBits;
    public final int changedBits2;
    /**
     * Forwarded unchanged as the last argument of MainScreenWithBottomBar.
     */
    public final int defaultBits;
    /**
     * Despite the name, holds the RemoteConfigRepository given to the constructor; it is passed
     * fifth.
     */
    public final RemoteConfigRepository appState;
    public final Function1 onBackPressed;
    public final Function1 onItemClick;
    public final Function1 onNotificationsOpen;
    public final Function0 onOpenSettings;
    public final Function1 onProfileOpen;
    public final Function0 onAnalyticsOpen;
    public final Function0 onSignOut;
    public final Function1 onShowSnackbar;
    public final Function1 onSubscriptionOpen;
    public final Function1 onTemplateSelected;
    public final Function0 onTasksOpen;
    /**
     * Holds the Function3 the constructor receives as composableFunction3, and is passed eighth.
     */
    public final Function3 screenState;
    public final String startRoute;
    public final TasksViewModel tasksViewModel;
    public final TemplateViewModel templateViewModel;
    public final UserViewModel userViewModel;
    public final NavController navController;
    public final NotificationViewModel notificationViewModel;

    /**
     * Parameter order differs from field declaration order. invoke forwards in this parameter
     * order, which has to match MainScreenWithBottomBar's, because swapping two Function1 or two
     * Function0 values would still compile.
     */
    public MainScreenWithBottomBarContent(UserViewModel userViewModel, TemplateViewModel templateViewModel, TasksViewModel tasksViewModel, NotificationViewModel notificationViewModel, RemoteConfigRepository remoteConfigRepository, NavController navController, String startRoute, Function3 composableFunction3, Function0 onOpenSettings, Function1 onItemClick, Function1 onTemplateSelected, Function0 onTasksOpen, Function1 onNotificationsOpen, Function0 onAnalyticsOpen, Function1 onBackPressed, Function1 onSubscriptionOpen, Function1 onProfileOpen, Function0 onSignOut, Function1 onShowSnackbar, AnalyticsViewModel analyticsViewModel, int changedBits, int changedBits2, int defaultBits) {
        this.userViewModel = userViewModel;
        this.templateViewModel = templateViewModel;
        this.tasksViewModel = tasksViewModel;
        this.notificationViewModel = notificationViewModel;
        this.appState = remoteConfigRepository;
        this.navController = navController;
        this.startRoute = startRoute;
        this.screenState = composableFunction3;
        this.onOpenSettings = onOpenSettings;
        this.onItemClick = onItemClick;
        this.onTemplateSelected = onTemplateSelected;
        this.onTasksOpen = onTasksOpen;
        this.onNotificationsOpen = onNotificationsOpen;
        this.onAnalyticsOpen = onAnalyticsOpen;
        this.onBackPressed = onBackPressed;
        this.onSubscriptionOpen = onSubscriptionOpen;
        this.onProfileOpen = onProfileOpen;
        this.onSignOut = onSignOut;
        this.onShowSnackbar = onShowSnackbar;
        this.analyticsViewModel = analyticsViewModel;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Sets bit 0 of changedBits before updateChangedFlags, so a mask of 6 (0b110) goes in as 7
        // (0b111). changedBits2 gets no such bit, and defaultBits is not adjusted at all.
        MainScreenWithBottomBarKt.MainScreenWithBottomBar(this.userViewModel, this.templateViewModel, this.tasksViewModel, this.notificationViewModel, this.appState, this.navController, this.startRoute, this.screenState, this.onOpenSettings, this.onItemClick, this.onTemplateSelected, this.onTasksOpen, this.onNotificationsOpen, this.onAnalyticsOpen, this.onBackPressed, this.onSubscriptionOpen, this.onProfileOpen, this.onSignOut, this.onShowSnackbar, this.analyticsViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedBits2), this.defaultBits);
        return Unit.INSTANCE;
    }
}
