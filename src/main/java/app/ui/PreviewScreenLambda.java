/*
 * Routes a two-argument call by kind to one of three targets, using the captured source and
 * callback as extra arguments. Kind 0 feeds them to provideTypography with a Composer, and kind 1
 * feeds them to a FlowRowOverflow.Companion method. Kind 2, or any other value, feeds them to
 * onTemplateSelected with a List and a Template.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.FlowLayoutOverflowState;
import androidx.compose.foundation.layout.FlowRowOverflow;

import app.callbacks2.ActionCallbackHolder;
import androidx.compose.runtime.Composer;

import com.zaldavo.goglowai.data.Template;
import com.zaldavo.goglowai.ui.screens.PhotoPreviewScreenKt;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class PreviewScreenLambda implements Function2 {
    public final int kind;
    public final Object source;
    public final ActionCallbackHolder callback;

    public PreviewScreenLambda(Object source, ActionCallbackHolder callback, int kind) {
        this.kind = kind;
        this.source = source;
        this.callback = callback;
    }

    @Override public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: return MaterialThemeKt.provideTypography((ThemeTypography) source, (Function2) callback, (Composer) o, (Integer) o1);
            case 1: return ((FlowRowOverflow.Companion) null).e((FlowLayoutOverflowState) source, (Function3) callback, (Composer) o, (Integer) o1);
            default: return PhotoPreviewScreenKt.onTemplateSelected((Function2) callback, (Set) source, (List) o, (Template) o1);
        }
    }

    /**
     * This constructor fixes kind at 2. The given Function2 must also be an ActionCallbackHolder,
     * or the cast throws ClassCastException.
     */
    public PreviewScreenLambda(Function2 callback, Set source) {
        this.kind = 2;
        this.callback = (ActionCallbackHolder) callback;
        this.source = source;
    }
}
