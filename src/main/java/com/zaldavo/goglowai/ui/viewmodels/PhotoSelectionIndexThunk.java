/*
 * Returns one of two fixed strings, picked by the stored selector each time it is invoked.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

/**
 * selector 选择要返回的文本。
 */
public final class PhotoSelectionIndexThunk implements Function0<String> {
    public final int selector;

    public PhotoSelectionIndexThunk(int selector) {
        this.selector = selector;
    }

    @Override
    public final String invoke() {
        // Only 0 gives the first text; any other value, negatives included, gives the second.
        switch (selector) {
            case 0:
                return "清空相册状态";
            default:
                return "popBackStackSafely: 忽略，当前页面未 RESUMED";
        }
    }
}
