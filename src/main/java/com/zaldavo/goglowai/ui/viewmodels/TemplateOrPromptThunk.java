/*
 * Holds a selector and one payload, and on invoke casts the payload to match the selector and
 * returns the string a static TaskResultViewModel or MovieMakerViewModel method builds from it.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.Template;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

/**
 * selector 决定 payload 按 Template 还是 String 处理。
 */
public final class TemplateOrPromptThunk implements Function0<String> {
    public final int selector;
    public final Serializable payload;

    public TemplateOrPromptThunk(int selector, Serializable payload) {
        this.selector = selector;
        this.payload = payload;
    }

    @Override
    public final String invoke() {
        // Casts are checked only here: selector 0 with a non-null non-Template payload, or any
        // other selector with a non-null non-String payload, throws ClassCastException.
        switch (selector) {
            case 0:
                return TaskResultViewModel$remakeTask$3.getTemplateUsageMessage((Template) payload);
            default:
                return MovieMakerViewModel.describeRemakePromptsLog((String) payload);
        }
    }
}
