package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function1;

/**
 * Passes the Integer argument together with the held state to showRatingDialog.
 */
public final class UserContentIndexAction implements Function1 {
    public final H.M0_2 state;

    public UserContentIndexAction(H.M0_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        return UserContent.showRatingDialog((Integer) value, state);
    }
}
