/*
 * Keeps the fourteen arguments for one MenuKt.DropdownMenuItemContent call and replays them with
 * the composer given to invoke, returning Unit. The target takes twelve content values plus two
 * flag words: buf is the first word and len the second. Both are run through updateChangedFlags on
 * every call.
 */
package app.ui;

import D.I5_2;
import D.J5_2;
import androidx.compose.material3.MenuKt;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuItemLambda implements Function2 {

    /**
     * enabled and isLoading are both booleans, passed first and eighth; swapping them at
     * construction would compile unnoticed.
     */
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * The four Function2 fields travel third, fifth, sixth and seventh. Their declaration order
     * matches the argument order, so keep any new field in step with both.
     */
    public final Function2 contentDescription;
    public final androidx.compose.ui.Modifier imageVector;
    public final Function2 title;
    public final Function2 state;
    public final Function2 caption;
    public final boolean isLoading;
    /**
     * containerColor and border hold the I5_2 and J5_2 instances passed ninth and tenth.
     */
    public final I5_2 containerColor;
    public final J5_2 border;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    public final int buf;
    public final int len;

    public DropdownMenuItemLambda(
            boolean enabled,
            Function0 onClick,
            Function2 contentDescription,
            androidx.compose.ui.Modifier imageVector,
            Function2 title,
            Function2 state,
            Function2 caption,
            boolean isLoading,
            I5_2 containerColor,
            J5_2 border,
            PaddingValues contentPadding,
            MutableInteractionSource interactionSource,
            int buf,
            int len) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.contentDescription = contentDescription;
        this.imageVector = imageVector;
        this.title = title;
        this.state = state;
        this.caption = caption;
        this.isLoading = isLoading;
        this.containerColor = containerColor;
        this.border = border;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.buf = buf;
        this.len = len;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The second argument of invoke is never read; a non-Composer first argument throws
        // ClassCastException.
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) a;
        // Only the first flag word gets bit 0; for example, 4 becomes 5. len passes through
        // androidx.compose.runtime.RecomposeScopeImplKt.a without that bit. Both are local copies, so the fields stay unchanged.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(buf | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(len);
        // The composer sits thirteenth, between interactionSource and the two flag words.
        MenuKt.DropdownMenuItemContent(enabled, onClick, contentDescription, imageVector, title, state, caption, isLoading, containerColor, border, contentPadding, interactionSource, c, changed, changed1);
        return Unit.INSTANCE;
    }
}
