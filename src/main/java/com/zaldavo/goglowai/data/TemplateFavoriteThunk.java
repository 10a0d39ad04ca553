/*
 * Wraps one of two log messages as a Function0; the constructor called sets variant, and invoke()
 * uses it to decide how to cast subject. The (FirebaseUser, String) form delegates to
 * UserDocumentService.buildUserCreateFailureMessage, while the (String, String) form concatenates
 * fixed labels with the uid and a template id.
 */
package com.zaldavo.goglowai.data;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

public final class TemplateFavoriteThunk implements Function0 {
    public final int variant;
    public final Object subject;
    public final String uid;

    public TemplateFavoriteThunk(FirebaseUser subject, String uid) {
        this.variant = 0;
        this.subject = subject;
        this.uid = uid;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return UserDocumentService.buildUserCreateFailureMessage((FirebaseUser) this.subject, this.uid);
            default:
                String templateId = (String) this.subject;
                return app.compose.runtime.MessageFormatter.concat("[收藏][移除] 开始移除收藏模板 | uid=", this.uid, " | templateId=", templateId);
        }
    }

    public TemplateFavoriteThunk(String uid, String subject) {
        this.variant = 1;
        this.uid = uid;
        this.subject = subject;
    }
}
