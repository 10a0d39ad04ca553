/*
 * A Function1 that passes its incoming value together with a captured callback to a
 * template-detail lambda body.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function1;

public final class TemplateDetailIndexAction implements Function1 {
    public final Function1 callback;

    public TemplateDetailIndexAction(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Integer, so a null passes through while any non-Integer throws
        // ClassCastException.
        return TemplateDetailScreenKt$TemplateDetailScreen$4$1$6$1.TemplateDetailScreen$lambda$66$lambda$65$lambda$64$lambda$45((Integer) obj, this.callback);
    }
}
