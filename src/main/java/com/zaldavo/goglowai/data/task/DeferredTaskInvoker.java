/*
 * Defers building a message until invoke, choosing the branch by variant. Variants 0 and 1 cast
 * the argument to String and pass it to a static helper. Any other variant reads field a of an
 * o1_2 argument and passes it with a fixed prefix to MessageFormatter.concat.
 */
package com.zaldavo.goglowai.data.task;

import G7.o1_2;

import app.compose.runtime.MessageFormatter;

import com.zaldavo.goglowai.ui.screens.CategoryScreenKt;

import kotlin.jvm.functions.Function0;

public final class DeferredTaskInvoker implements Function0 {
    public final int variant;
    public final Object argument;

    @Override
    public final Object invoke() {
        // The argument type must match the variant. A mismatch throws ClassCastException only when
        // invoke runs, not at construction.
        switch (this.variant) {
            case 0:
                return CloudFunctionTrigger.allRetriesFailedMessage((String) this.argument);
            case 1:
                return CategoryScreenKt.categoryMessage((String) this.argument);
            default:
                return MessageFormatter.concat("❌ [VideoThumbnail] 处理失败: ", ((o1_2) this.argument).a);
        }
    }

    /**
     * The argument comes first and the variant second, the reverse of the field order.
     */
    public DeferredTaskInvoker(Object argument, int variant) {
        this.variant = variant;
        this.argument = argument;
    }
}
