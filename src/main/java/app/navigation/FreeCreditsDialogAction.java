/*
 * A no-argument callback that hides a sheet and then starts one of two free-credits flows. The
 * showFreeCredits flag, fixed at construction, picks which one. When the flag is true,
 * onFreeCreditsMember runs with the member source string. Otherwise a return marker is stored on
 * the current back-stack entry and onFreeCredits runs.
 */
package app.navigation;

import androidx.compose.runtime.MutableState;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FreeCreditsDialogAction implements Function0 {
    public final NavController navController;
    public final Function1 onFreeCredits;
    public final Function1 onFreeCreditsMember;
    public final MutableState sheetState;
    public final boolean showFreeCredits;

    public FreeCreditsDialogAction(boolean showFreeCredits, Function1 onFreeCreditsMember, NavController navController, Function1 onFreeCredits, MutableState sheetState) {
        this.showFreeCredits = showFreeCredits;
        this.onFreeCreditsMember = onFreeCreditsMember;
        this.navController = navController;
        this.onFreeCredits = onFreeCredits;
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The sheet is hidden first in both branches, before either callback can navigate.
        this.sheetState.setValue(Boolean.FALSE);
        if (this.showFreeCredits) {
            this.onFreeCreditsMember.invoke("free_credits_dialog_member");
        } else {
            NavBackStackEntry currentBackStackEntry = this.navController.getCurrentBackStackEntry();
            SavedStateHandle savedStateHandle = currentBackStackEntry != null ? currentBackStackEntry.getSavedStateHandle() : null;
            // With no current entry the marker is skipped, but onFreeCredits still runs. Otherwise
            // the marker is written before that callback, so the entry already holds it if the
            // callback navigates away.
            if (savedStateHandle != null) {
                savedStateHandle.set("freeCreditsPaywallPendingReturn", Boolean.TRUE);
            }
            this.onFreeCredits.invoke("free_credits_dialog");
        }
        return Unit.INSTANCE;
    }
}
