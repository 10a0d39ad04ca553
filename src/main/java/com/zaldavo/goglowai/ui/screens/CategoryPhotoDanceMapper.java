/*
 * Exposes one of two static single-argument calls as a Kotlin Function1, chosen by kind and
 * applied to each argument passed to invoke.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.data.Template;

import kotlin.jvm.functions.Function1;

public final class CategoryPhotoDanceMapper implements Function1 {
    public final int kind;

    public CategoryPhotoDanceMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Any kind other than 0, negatives included, takes the String branch.
        switch (kind) {
            case 0:
                return CategoryScreenKt$CategoryScreen$4$4.templateKeyForStaggeredGrid((Template) value);
            default:
                return PhotoDanceScreenKt.discardIncomingText((String) value);
        }
    }
}
