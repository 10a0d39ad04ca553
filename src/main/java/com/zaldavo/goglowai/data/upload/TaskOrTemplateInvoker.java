/*
 * Dispatches on variant to one of four static helpers, casting the single argument to the type
 * that helper takes. Variant 0 casts to SubscriptionCheckContext, 1 to Template, 2 to Exception,
 * and any other value to TasksViewModel. The helper's return value is passed back unchanged.
 */
package com.zaldavo.goglowai.data.upload;

import com.zaldavo.goglowai.data.Template;
import com.zaldavo.goglowai.ui.components.GenerateActionContentKt;
import com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TasksViewModel;

import kotlin.jvm.functions.Function0;

public final class TaskOrTemplateInvoker implements Function0 {
    public final int variant;
    public final Object argument;

    @Override
    public final Object invoke() {
        // Values above 2 or below 0 reach the TasksViewModel branch, so a stray variant throws
        // ClassCastException unless the argument happens to be a TasksViewModel.
        switch (this.variant) {
            case 0:
                return TaskCreator.describePhotoDanceTask((SubscriptionCheckContext) this.argument);
            case 1:
                return GenerateActionContentKt.handleTemplate((Template) this.argument);
            case 2:
                return MovieMakerViewModel.callFailedMessage((Exception) this.argument);
            default:
                return TasksViewModel.describeLoadMoreSkipped((TasksViewModel) this.argument);
        }
    }

    /**
     * The argument comes before the variant.
     */
    public TaskOrTemplateInvoker(Object argument, int variant) {
        this.variant = variant;
        this.argument = argument;
    }
}
