/*
 * Wraps one of two log messages as a Function0 so the text is built only when invoke() runs. Which
 * constructor is used fixes variant, and invoke() casts subject to match: a String for the
 * (String, String) form, passed with provider to ModelCreditsService.successMessage, or a
 * FirebaseUser whose uid is concatenated with provider after a fixed prefix.
 */
package com.zaldavo.goglowai.data;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

public final class CreditsOrUserLogThunk implements Function0 {
    public final int variant;
    public final Object subject;
    public final String provider;

    public CreditsOrUserLogThunk(FirebaseUser subject, String provider) {
        this.variant = 1;
        this.subject = subject;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String subjectName = (String) this.subject;
                return ModelCreditsService.successMessage(this.provider, subjectName);
            default:
                return app.compose.runtime.MessageFormatter.concat("[Doc][补创建] 发现用户缺少文档 | uid=", ((FirebaseUser) this.subject).getUid(), " | provider=", this.provider);
        }
    }

    public CreditsOrUserLogThunk(String provider, String subject) {
        this.variant = 0;
        this.provider = provider;
        this.subject = subject;
    }
}
