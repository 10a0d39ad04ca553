/*
 * Captures a feedback category, its content and the failure, then, when invoked, builds a string
 * from all three through a static FeedbackViewModel method.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class FeedbackSubmitThunk implements Function0<String> {
    public final String category;
    public final String content;
    public final Exception error;

    public FeedbackSubmitThunk(String category, String content, Exception error) {
        this.category = category;
        this.content = content;
        this.error = error;
    }

    @Override
    public final String invoke() {
        // Arguments go out in constructor order: category, content, error.
        return FeedbackViewModel$submitFeedback$2.buildFailureMessage(category, content, error);
    }
}
