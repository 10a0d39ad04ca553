/*
 * Stateless Function1 that casts each argument to Template and returns
 * CategoryScreenKt$CategoryScreen$4$4.templateKeyForGrid's result for it.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.data.Template;

import kotlin.jvm.functions.Function1;

public final class CategoryTemplateMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return CategoryScreenKt$CategoryScreen$4$4.templateKeyForGrid((Template) value);
    }
}
