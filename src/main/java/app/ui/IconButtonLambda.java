/*
 * Stores the arguments of one IconButton call and replays them when invoked with a Composer and an
 * Integer, returning Unit. Values reach OutlinedButtonKt.IconButton by position, in the order the
 * constructor received them.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonLambda implements Function2 {
    public final Function0 onClick;
    /**
     * The field named colors is typed IconButtonShapeSet and shape is typed IconButtonColorSet.
     * Both go in by position, so their slots must not be swapped.
     */
    public final IconButtonShapeSet colors;
    public final Modifier modifier;
    public final boolean enabled;
    public final IconButtonColorSet shape;
    public final MutableInteractionSource interactionSource;
    public final Function2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public IconButtonLambda(Function0 onClick, IconButtonShapeSet colors, Modifier modifier, boolean enabled,
                            IconButtonColorSet shape, MutableInteractionSource interactionSource,
                            Function2 content, int changedFlags, int defaultFlags) {
        this.onClick = onClick;
        this.colors = colors;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Bit 1 is forced on in the saved flags, and updateChangedFlags converts them. The
        // incoming Integer plays no part.
        int nextChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        OutlinedButtonKt.IconButton(this.onClick, colors, modifier, enabled, shape, interactionSource, content,
                composer, nextChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
