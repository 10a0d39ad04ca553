/*
 * Holds the arguments of a TextFieldDefaults.ContainerBox call and repeats that call on the
 * captured TextFieldDefaults instance whenever it is invoked with a Composer and a boxed Integer.
 * Nothing is recomputed between invocations; each one passes the same stored values.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContainerBoxLambda implements Function2 {
    /**
     * Receiver of the ContainerBox call; a null here throws NullPointerException when invoke runs.
     */
    public final TextFieldDefaults container;
    public final boolean enabled;
    public final boolean checked;
    public final InteractionSource interactionSource;
    public final TextFieldColors colors;
    public final Shape shape;
    public final int flagsA;
    public final int flagsB;

    public ContainerBoxLambda(TextFieldDefaults container, boolean enabled, boolean checked, InteractionSource interactionSource, TextFieldColors colors, Shape shape, int flagsA, int flagsB) {
        this.container = container;
        this.enabled = enabled;
        this.checked = checked;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.shape = shape;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The changed value supplied by the caller is ignored. flagsA is reused with bit 0 set and
        // run through updateChangedFlags, while flagsB reaches ContainerBox unchanged.
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        container.ContainerBox(enabled, checked, interactionSource, colors, shape, composer, changedBits, this.flagsB);
        return Unit.INSTANCE;
    }
}
