/*
 * One Function0 class stands in for four unrelated callbacks: an image-screen lambda, two
 * log-message builders and a view-model action. A case number fixed at construction selects among
 * them.
 */
package com.zaldavo.goglowai.ui.screens;

import app.compose.runtime.MessageFormatter;


import com.zaldavo.goglowai.data.BannerGroup;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FullScreenAuthBannerThunk implements Function0 {
    public final int caseId;
    public final Object target;

    public FullScreenAuthBannerThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return FullScreenImageScreenKt.FullScreenImageScreen$lambda$47$lambda$46$lambda$45$lambda$41((Function0) this.target);
            case 1:
                // Joins a fixed prefix with the captured email string through
                // MessageFormatter.concat.
                return MessageFormatter.concat("[Auth][\u90ae\u7bb1\u767b\u5f55] \u53d1\u9001\u767b\u5f55\u94fe\u63a5\u5931\u8d25 | email=",
                        (String) this.target);
            case 2:
                // Reads the group id from the captured BannerGroup and places it between fixed
                // text.
                return MessageFormatter.concat("BannerGroup[", ((BannerGroup) this.target).getGroupId(), "]中没有找到有效的Banner");
            default:
                ((TemplateViewModel) this.target).hideAddedToWorksNotification();
                // Any other id hides the added-to-works notification on the captured
                // TemplateViewModel and returns Unit, because Function0 must yield a value.
                return Unit.INSTANCE;
        }
    }
}
