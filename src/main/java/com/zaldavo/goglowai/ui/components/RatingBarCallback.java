/*
 * Binds a fixed rating value to a rating-change callback, so each bar item can act as a
 * zero-argument click that reports its own value.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RatingBarCallback implements Function0 {
    public final Function1 onRatingChanged;
    public final int ratingValue;

    public RatingBarCallback(Function1 onRatingChanged, int ratingValue) {
        this.onRatingChanged = onRatingChanged;
        this.ratingValue = ratingValue;
    }

    @Override
    public final Object invoke() {
        Function1 onRatingChanged = this.onRatingChanged;
        // The int is boxed because Function1 takes an Object, so 3 arrives as Integer 3.
        onRatingChanged.invoke(Integer.valueOf(this.ratingValue));
        return Unit.INSTANCE;
    }
}
