/*
 * Captures two untyped values and branches on id: id 0 passes two Strings to the remove-favorite
 * failure message, and any other id runs the AI video screen's try-now click handler and returns
 * Unit.
 */
package com.zaldavo.goglowai.data;

import kotlin.Unit;
import androidx.navigation.NavController;

import com.zaldavo.goglowai.ui.screens.AIVideoScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel;

import kotlin.jvm.functions.Function0;

public final class UserDocumentOrAiVideoCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    /**
     * Holds a String for id 0 and an AnalyticsViewModel otherwise; second holds a String or a
     * NavController in the same way.
     */
    public final Object first;
    public final Object second;

    public UserDocumentOrAiVideoCall(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return UserDocumentService.buildRemoveFavoriteFailureMessage((String) this.first, (String) this.second);
            default:
                // Unlike the id-0 branch, this one acts on its arguments instead of building text,
                // so each invoke() repeats the click handling.
                AIVideoScreenKt.onTryNowClick((AnalyticsViewModel) this.first, (NavController) this.second);
                return Unit.INSTANCE;
        }
    }
}
