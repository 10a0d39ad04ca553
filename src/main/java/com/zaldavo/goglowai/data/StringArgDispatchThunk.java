/*
 * Builds one of two log strings from a captured value when invoke() runs, putting one of two fixed
 * labels in front of it depending on variant.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel;

import kotlin.jvm.functions.Function0;

public final class StringArgDispatchThunk implements Function0 {
    public final int variant;
    public final String value;

    public StringArgDispatchThunk(String str, int i) {
        this.variant = i;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Plain string concatenation, so a null value appears in the message as the text
                // "null".
                return "检测到敏感词: " + this.value;
            default:
                return "所有重试都失败，最终错误: " + this.value;
        }
    }
}
