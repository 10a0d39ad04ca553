/*
 * Returns the same constant log string on every invoke(), with no state or inputs.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class PhotoRepositoryThunk implements Function0 {
    @Override
    public final Object invoke() {
        return "开始刷新照片列表";
    }
}
