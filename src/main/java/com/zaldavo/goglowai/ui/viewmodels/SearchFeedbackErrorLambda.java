/*
 * Captures an Exception and a boolean at construction and, on each invoke, passes both in that
 * order to SearchViewModel$submitSearchFeedback$3.invokeSuspend$lambda$5. It returns that call's
 * result and changes neither field, so repeated invokes make the same call.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class SearchFeedbackErrorLambda implements Function0 {
    public final Exception exception;
    public final boolean flag;

    public SearchFeedbackErrorLambda(Exception exc, boolean z) {
        this.exception = exc;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SearchViewModel$submitSearchFeedback$3.invokeSuspend$lambda$5(this.exception, this.flag);
    }
}
