/*
 * Stores seven click settings. When invoked as a Function3 with a Modifier, a Composer and an
 * Integer, it forwards them with those arguments to ClickableKt.d. Unlike E_2, it carries no
 * hasLongClick flag.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;

public final class F_2 implements Function3 {
    public final boolean enabled;
    public final String onClickLabel;
    public final Role role;
    public final String onLongClickLabel;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDoubleClick;

    /**
     * The last parameter, str2, becomes onLongClickLabel. The three Function0 values map in order
     * to onClick, onLongClick and onDoubleClick.
     */
    public F_2(boolean z, String str, Role role, Function0 function0, Function0 function02, Function0 function03, String str2) {
        this.enabled = z;
        this.onClickLabel = str;
        this.role = role;
        this.onLongClickLabel = str2;
        this.onClick = function0;
        this.onLongClick = function02;
        this.onDoubleClick = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        return ClickableKt.d(this.enabled, this.onClickLabel, this.role, this.onLongClickLabel, this.onClick, this.onLongClick, this.onDoubleClick, modifier, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
