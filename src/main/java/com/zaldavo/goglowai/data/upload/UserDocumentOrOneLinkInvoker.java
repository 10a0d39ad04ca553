/*
 * Four-way Function0 over one argument. Variant 0 calls UserDocumentChecker.documentMissingMessage
 * with a SubscriptionCheckContext, 1 passes a Function0 to TestScreenKt.invokeCallback, and 2
 * hands an Exception to TemplateViewModel. Any other variant appends a Map to a fixed prefix.
 */
package com.zaldavo.goglowai.data.upload;

import com.zaldavo.goglowai.ui.screens.TestScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class UserDocumentOrOneLinkInvoker implements Function0 {
    public final int variant;
    public final Object argument;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return UserDocumentChecker.documentMissingMessage((SubscriptionCheckContext) this.argument);
            case 1:
                return TestScreenKt.invokeCallback((Function0) this.argument);
            case 2:
                return TemplateViewModel.recentlyUsedCategoryErrorMessage((Exception) this.argument);
            default:
                // The map is rendered by its own toString, so an argument like {a=1} gives the
                // prefix followed by {a=1}, and a null map prints as null.
                return "AppsFlyer 延迟深度链接 (OneLink): " + ((Map) this.argument);
        }
    }

    /**
     * The argument comes before the variant.
     */
    public UserDocumentOrOneLinkInvoker(Object argument, int variant) {
        this.variant = variant;
        this.argument = argument;
    }
}
