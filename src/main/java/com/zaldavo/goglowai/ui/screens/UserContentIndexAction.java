/*
 * Function1 that passes each Integer argument, with the MutableState captured at construction, to
 * UserContent.showRatingDialog and returns its result.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function1;

public final class UserContentIndexAction implements Function1 {
    public final androidx.compose.runtime.MutableState state;

    public UserContentIndexAction(androidx.compose.runtime.MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        return UserContent.showRatingDialog((Integer) value, state);
    }
}
