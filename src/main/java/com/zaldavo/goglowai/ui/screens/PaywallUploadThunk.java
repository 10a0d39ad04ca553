/*
 * A shared Function0 for a paywall action, a document-listener callback and a log-message builder.
 * A case number picks among them, and each receives the one captured target.
 */
package com.zaldavo.goglowai.ui.screens;

import app.compose.runtime.MessageFormatter;

import com.google.firebase.auth.FirebaseUser;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;

import kotlin.jvm.functions.Function0;

public final class PaywallUploadThunk implements Function0 {
    public final int caseId;
    public final Object target;

    public PaywallUploadThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return PaywallScreenKt.PaywallScreen$lambda$32$lambda$31$lambda$30$lambda$28((Function0) this.target);
            case 1:
                // Case 1 expects the captured FirebaseUser and forwards it to the listenDocument
                // lambda on PhotoUploadViewModel.
                return PhotoUploadViewModel.listenDocument$lambda$3((FirebaseUser) this.target);
            default:
                // Any other id joins a fixed prefix with the captured uid string through
                // MessageFormatter.concat.
                return MessageFormatter.concat("[Doc][\u76d1\u542c\u9519\u8bef] \u7528\u6237\u6587\u6863\u76d1\u542c\u9519\u8bef | uid=",
                        (String) this.target);
        }
    }
}
