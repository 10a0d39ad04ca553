/*
 * Lets Compose redraw the dressing room section title with its action: Compose calls invoke with a
 * Composer, and the captured title, subtitle, enabled flag and click handler are passed to
 * DressingRoomSectionTitleWithAction.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DressingRoomContentLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 onClick;
    public final int iconRes;

    /**
     * Arguments arrive as int, title, subtitle, click handler, enabled; the leading int is kept in
     * iconRes.
     */
    public DressingRoomContentLambda(int i, String str, String str2, Function0 function0, boolean z) {
        this.title = str;
        this.subtitle = str2;
        this.enabled = z;
        this.onClick = function0;
        this.iconRes = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The second argument is unboxed but not used; iconRes | 1 goes through updateChangedFlags
        // as the changed-flags value, so 4 becomes 5 before that call.
        DressingRoomScreenKt.DressingRoomSectionTitleWithAction(this.title, this.subtitle, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.iconRes | 1));
        return Unit.INSTANCE;
    }
}
