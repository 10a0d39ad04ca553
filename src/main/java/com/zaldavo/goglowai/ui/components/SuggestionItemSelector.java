package com.zaldavo.goglowai.ui.components;

import H.M0_2;

import kotlin.jvm.functions.Function1;

/**
 * Takes the chosen rating as an Integer and passes it on with the held state.
 */
public final class SuggestionItemSelector implements Function1 {
    public final M0_2 state;

    public SuggestionItemSelector(M0_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        return SuggestionBottomSheetKt$SuggestionBottomSheet$5$1.updateRating$lambda$14((Integer) obj, this.state);
    }
}
