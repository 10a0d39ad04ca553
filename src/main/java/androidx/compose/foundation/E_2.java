/*
 * Captures eight click settings so they can be applied later as a Function3 over a Modifier, a
 * Composer and an Integer. invoke forwards all of them, plus the Modifier, the Composer and the
 * unboxed integer, to ClickableKt.c.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;

public final class E_2 implements Function3 {
    public final boolean enabled;
    public final String onClickLabel;
    public final Role role;
    public final String onLongClickLabel;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean hasLongClick;
    public final Function0 onDoubleClick;

    /**
     * Parameters arrive in a different order than the fields. The second Function0 is onLongClick,
     * the third is onDoubleClick, and str2, the long-click label, comes second to last.
     */
    public E_2(boolean z, String str, Role role, Function0 function0, Function0 function02, Function0 function03, String str2, boolean z2) {
        this.enabled = z;
        this.onClickLabel = str;
        this.role = role;
        this.onLongClickLabel = str2;
        this.onClick = function0;
        this.onLongClick = function02;
        this.hasLongClick = z2;
        this.onDoubleClick = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        return ClickableKt.c(this.enabled, this.onClickLabel, this.role, this.onLongClickLabel, this.onClick, this.onLongClick, this.hasLongClick, this.onDoubleClick, modifier, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
