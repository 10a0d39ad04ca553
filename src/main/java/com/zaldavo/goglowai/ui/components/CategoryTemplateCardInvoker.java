/*
 * Adapts a captured template to the Function2(Composer, Int) shape, so the card composable can run
 * again with the stored flag value.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import com.zaldavo.goglowai.data.Template;

import kotlin.jvm.functions.Function2;

public final class CategoryTemplateCardInvoker implements Function2 {
    public final Template template;
    public final int cardIndex;

    public CategoryTemplateCardInvoker(int cardIndex, Template template) {
        this.template = template;
        this.cardIndex = cardIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The mask passed on is the stored cardIndex with its lowest bit set, run through
        // updateChangedFlags. For example, 4 becomes 5, and 5 stays 5.
        CategoryTemplateCardKt.PackSlideCategory(this.template, composer, RecomposeScopeImplKt.updateChangedFlags(this.cardIndex | 1));
        return Unit.INSTANCE;
    }
}
