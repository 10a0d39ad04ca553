/*
 * Holds an index, a SubscriptionPipeline and a SubscriptionChecker. On invoke it passes all three
 * to the static SubscriptionPipeline.describeCheck and returns that result.
 */
package com.zaldavo.goglowai.data.upload;

import kotlin.jvm.functions.Function0;

public final class SubscriptionPipelineInvoker implements Function0 {
    public final int index;
    public final SubscriptionPipeline pipeline;
    public final SubscriptionChecker checker;

    /**
     * The parameter order (index, pipeline, checker) is the same order describeCheck receives them
     * in.
     */
    public SubscriptionPipelineInvoker(int index, SubscriptionPipeline pipeline, SubscriptionChecker checker) {
        this.index = index;
        this.pipeline = pipeline;
        this.checker = checker;
    }

    @Override
    public final Object invoke() {
        return SubscriptionPipeline.describeCheck(this.index, this.pipeline, this.checker);
    }
}
