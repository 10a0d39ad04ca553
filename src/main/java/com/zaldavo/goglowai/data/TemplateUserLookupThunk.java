/*
 * Defers one of two message builders that take the captured string: variant 0 calls
 * NewTemplateManager.viewedLogMessage, and any other variant calls
 * UserDocumentService.buildNewUserCheckFailureMessage.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class TemplateUserLookupThunk implements Function0 {
    public final int variant;
    public final String value;

    public TemplateUserLookupThunk(String str, int i) {
        this.variant = i;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return NewTemplateManager.viewedLogMessage(this.value);
            default:
                return UserDocumentService.buildNewUserCheckFailureMessage(this.value);
        }
    }
}
