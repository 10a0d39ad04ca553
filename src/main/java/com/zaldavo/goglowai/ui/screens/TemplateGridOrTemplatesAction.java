/*
 * One-argument callback whose constructor fixes kind. Kind 0, built from the list, a Function2 and
 * a Task, adds grid items to the LazyGridScope argument through addGridItems. Kind 1, built from a
 * TemplateCategory, the list and a Function1, passes the stored category, list, callback and the
 * clicked TemplateCategory argument to categoryClickHandler.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import com.zaldavo.goglowai.data.Task;
import com.zaldavo.goglowai.data.TemplateCategory;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TemplateGridOrTemplatesAction implements Function1 {

    public final int kind;

    /**
     * Holds the Function2 for kind 0 and the stored TemplateCategory for kind 1, while extra holds
     * the Task or the Function1 respectively.
     */
    public final Object value;

    public final List items;

    public final Object extra;

    public TemplateGridOrTemplatesAction(List list, Function2 function2, Task task) {
        this.kind = 0;
        this.items = list;
        this.value = function2;
        this.extra = task;
    }

    public TemplateGridOrTemplatesAction(TemplateCategory templateCategory, List list, Function1 function1) {
        this.kind = 1;
        this.value = templateCategory;
        this.items = list;
        this.extra = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ImagePackScreenKt$ImagePackScreen$6.addGridItems(this.items, (Function2) this.value, (Task) this.extra, (LazyGridScope) obj);
            default:
                return TemplatesScreenKt$TemplatesScreen$13$1$2$1$1$2$2.categoryClickHandler((TemplateCategory) this.value, this.items, (Function1) this.extra, (TemplateCategory) obj);
        }
    }
}
