/*
 * Passes one Placeable and a computed offset to Placeable.a_2.j. invoke casts its argument to
 * Placeable.a_2, then takes the offset from $rejectionReason.e when that field is non-null and
 * from $defaultOffset otherwise. It passes $movieCreatedAt, the offset and 0. The field e is read
 * on each call, so a value set after construction is used.
 */
package app.ui;

import D.bc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SliderValueLambda implements Function1 {
    public final androidx.compose.ui.layout.Placeable $movieCreatedAt;
    public final bc $rejectionReason;
    public final float $defaultOffset;

    public SliderValueLambda(androidx.compose.ui.layout.Placeable movieCreatedAt, bc rejectionReason, float defaultOffset) {
        this.$movieCreatedAt = movieCreatedAt;
        this.$rejectionReason = rejectionReason;
        this.$defaultOffset = defaultOffset;
    }

    @Override
    public final Object invoke(Object scope) {
        androidx.compose.ui.layout.Placeable.a_2 placementScope = (androidx.compose.ui.layout.Placeable.a_2) scope;
        androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D> animatable = this.$rejectionReason.e;
        // Uses the animated value when present, else the fixed offset.
        int offset = (int) (animatable != null ? ((Number) animatable.d()).floatValue() : this.$defaultOffset);
        androidx.compose.ui.layout.Placeable.a_2.j(this.$movieCreatedAt, offset, 0, placementScope);
        return Unit.INSTANCE;
    }
}
