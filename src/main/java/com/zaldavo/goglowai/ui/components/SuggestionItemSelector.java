/*
 * Function1 holding a MutableState. On invoke it casts the argument to Integer and passes it with
 * the state to updateRating$lambda$14, returning its result.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class SuggestionItemSelector implements Function1 {
    public final MutableState state;

    public SuggestionItemSelector(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Integer argument throws ClassCastException, while null passes the cast unchanged.
        return SuggestionBottomSheetKt$SuggestionBottomSheet$5$1.updateRating$lambda$14((Integer) obj, this.state);
    }
}
