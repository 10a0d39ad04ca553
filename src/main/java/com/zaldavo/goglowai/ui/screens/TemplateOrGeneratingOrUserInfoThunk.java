/*
 * Picks one of three calls by kind, casting the captured arg to the type that call takes, and
 * returns its result.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.data.Template;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class TemplateOrGeneratingOrUserInfoThunk implements Function0 {
    public final int $kind;
    public final Object arg;

    @Override
    public final Object invoke() {
        // Kind 0 needs a Template, kind 1 a Function0, any other kind a List; a wrong type throws
        // ClassCastException.
        switch (this.$kind) {
            case 0: {
                return PhotoSelectionScreenKt$PhotoSelectionScreen$16$1$6.describeNavigation((Template)this.arg);
            }
            case 1: {
                return GeneratingScreenKt.invokeAction((Function0)this.arg);
            }
        }
        return UserInfoCollectionScreenKt.countItems((List)this.arg);
    }

    public TemplateOrGeneratingOrUserInfoThunk(Object arg, int kind) {
        this.$kind = kind;
        this.arg = arg;
    }
}
