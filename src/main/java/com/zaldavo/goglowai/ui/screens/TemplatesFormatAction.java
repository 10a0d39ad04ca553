/*
 * A stateless Function3 that casts its three arguments to Template, String and String and forwards
 * them in the same order to a templates-screen lambda body.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function3;

import com.zaldavo.goglowai.data.Template;

public final class TemplatesFormatAction implements Function3 {
    public TemplatesFormatAction() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return TemplatesScreenKt.Template$lambda$12((Template) obj, (String) obj2, (String) obj3);
    }
}
