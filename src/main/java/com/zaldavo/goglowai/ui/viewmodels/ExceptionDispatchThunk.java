/*
 * A no-argument Kotlin function that, on each invoke, hands the stored exception to one of two
 * static message builders and returns its string.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

/**
 * selector 选择用哪个实现格式化异常。
 */
public final class ExceptionDispatchThunk implements Function0<String> {
    public final int selector;
    public final Exception error;

    public ExceptionDispatchThunk(Exception error, int selector) {
        this.selector = selector;
        this.error = error;
    }

    @Override
    public final String invoke() {
        // Only 0 picks the first builder; every other selector, negatives included, falls to the
        // default.
        switch (selector) {
            case 0:
                return DuplicatePhotoViewModel$startSimilarityDetection$1.getSimilarityErrorMessage(error);
            default:
                return RecentVideosViewModel$loadRecentVideos$3.getFetchExceptionMessage(error);
        }
    }
}
