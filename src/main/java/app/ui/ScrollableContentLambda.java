/*
 * Replays ScrollableLayouts.content each time it is invoked with a Composer, returning that call's
 * result. The replayed arguments are the captured kind, content slot, modifier, two colours,
 * elevation, header and footer slots, scroll state and flag words.
 */
package app.ui;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function2;

public final class ScrollableContentLambda implements Function2 {
    public final int kind;
    public final Function3 content;
    public final Modifier modifier;
    public final long startColor;
    public final long endColor;
    public final float elevation;
    public final Function2 headerContent;
    public final Function2 footerContent;
    public final ScrollState scrollState;
    public final int changed;
    public final int changedFlags;

    /**
     * The constructor's order (elevation, kind, flags, colours, then slots and state) differs from
     * both the field order and the call order in invoke.
     */
    public ScrollableContentLambda(float elevation, int kind, int changed, int changedFlags, long startColor, long endColor, Function3 content, Modifier modifier, ScrollState scrollState, Function2 headerContent, Function2 footerContent) {
        this.kind = kind;
        this.content = content;
        this.modifier = modifier;
        this.startColor = startColor;
        this.endColor = endColor;
        this.elevation = elevation;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.scrollState = scrollState;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Unlike the other replays here, changed is passed as stored, without setting the low bit
        // or running updateChangedFlags. The runtime's Integer is only checked for null.
        return ScrollableLayouts.content(this.kind, this.content, this.modifier, this.startColor, this.endColor, this.elevation, this.headerContent, this.footerContent, this.scrollState, composer, this.changed, this.changedFlags);
    }
}
