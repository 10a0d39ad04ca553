/*
 * Stores a Serializable payload and casts it by mode on invoke. Mode 0 expects a String and
 * describes a countdown update error. Any other mode expects a Template and builds a template
 * selection message.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.Template;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class TemplateUploadStringThunk implements Function0 {
    public final int mode;
    /**
     * Typed as Serializable so that one field can hold either a String or a Template. The cast in
     * invoke, not this type, enforces which one is expected.
     */
    public final Serializable payload;

    public TemplateUploadStringThunk(int i, Serializable serializable) {
        this.mode = i;
        this.payload = serializable;
    }

    @Override
    public final Object invoke() {
        // A Template given with mode 0 throws ClassCastException at the String cast.
        switch (this.mode) {
            case 0:
                String str = (String) this.payload;
                return CoinPurchaseViewModel$startCountdownUpdateLoop$1$2.describeCountdownUpdateError(str);
            default:
                Template template = (Template) this.payload;
                return PhotoUploadViewModel.templateSelectionMessage(template);
        }
    }
}
