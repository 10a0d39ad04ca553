/*
 * Returns, on invoke(), one of four values chosen by variant: 0 and 1 delegate to static message
 * helpers in SubscriptionService and TemplateViewModel, 2 returns a fixed Facebook deep-link
 * string, and any other index returns a fixed AppsFlyer string.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.jvm.functions.Function0;

public final class MultiSourceSupplierThunk implements Function0 {
    public final int variant;

    public MultiSourceSupplierThunk(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SubscriptionService.describeExpiredFallback();
            case 1:
                return TemplateViewModel.updateDismissedMessage();
            case 2:
                return "Facebook 延迟深度链接已请求过，跳过";
            default:
                return "DeepLinkManager: AppsFlyer OneLink 数据为空";
        }
    }
}
