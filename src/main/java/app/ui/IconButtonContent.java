/*
 * Stores the arguments of an IconButtonKt.g call, including a border, and replays the call when
 * invoked with a Composer, returning whatever that call returns.
 */
package app.ui;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconButtonColors;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays IconButtonKt.g with the captured button arguments and content lambda. No defaults mask is kept
 * for this call.
 */
public final class IconButtonContent
implements Function2 {
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final IconButtonColors colors;
    public final BorderStroke border;
    public final MutableInteractionSource interactionSource;
    public final Function2 content;
    /**
     * Passed straight through: no bit is ORed in and updateChangedFlags is not called, so a stored
     * 6 reaches IconButtonKt.g as 6.
     */
    public final int changed;

    /**
     * The parameter order matches the field order and the call order.
     */
    public IconButtonContent(Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, Shape shape, IconButtonColors colors, BorderStroke border, MutableInteractionSource interactionSource, Function2 content, int changed) {
        super();
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.border = border;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Only composerArg is read, and it must be a Composer or the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        return IconButtonKt.g(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.border, this.interactionSource, this.content, (androidx.compose.runtime.Composer)composerArg, this.changed);
    }
}
