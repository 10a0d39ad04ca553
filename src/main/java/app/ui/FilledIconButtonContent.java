/*
 * Keeps the arguments of an IconButtonKt.IconButton call and replays it when given a Composer,
 * returning Unit. The first mask gets its lowest bit set and is updated; defaults passes as
 * stored.
 */
package app.ui;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconButtonColors;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays IconButtonKt.IconButton with the captured colors, interaction source, shape and content.
 */
public final class FilledIconButtonContent
implements Function2 {
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final IconButtonColors colors;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final Function2 content;
    /**
     * A stored 0 reaches the update step as 1.
     */
    public final int changed;
    public final int defaults;

    /**
     * The parameter order differs from both the field order and the IconButton call: the two masks
     * come first and enabled comes last, so positional callers must follow this signature, not the
     * call below.
     */
    public FilledIconButtonContent(int changed, int defaults, IconButtonColors colors, androidx.compose.ui.Modifier modifier, MutableInteractionSource interactionSource, Shape shape, Function0 onClick, Function2 content, boolean enabled) {
        super();
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        // Bit 1 is set on the stored mask before androidx.compose.runtime.RecomposeScopeImplKt.a. changedArg is ignored.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments here follow IconButton's own order, with colors before interactionSource and
        // shape.
        IconButtonKt.IconButton(this.onClick, this.modifier, this.enabled, this.colors, this.interactionSource, this.shape, this.content, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
