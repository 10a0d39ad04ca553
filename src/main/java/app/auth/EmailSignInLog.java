/*
 * One Function0 serves two log messages, and classId chooses between them. Either way the stored
 * email goes to MessageFormatter.concat together with the chosen prefix.
 */
package app.auth;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class EmailSignInLog implements Function0 {
    public final int classId;
    public final String $email;

    public EmailSignInLog(String email, int classId) {
        this.classId = classId;
        this.$email = email;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String str;
        String str2;
        // Only 0 selects the [Auth] prefix. Every other value, including negatives, falls to
        // default. For example, classId 1 gives the MiraNavigation prefix with the email.
        switch (this.classId) {
            case 0:
                str = this.$email;
                str2 = "[Auth][\u90ae\u7bb1\u767b\u5f55] \u5904\u7406\u90ae\u4ef6\u94fe\u63a5\u767b\u5f55 | email=";
                break;
            default:
                str = this.$email;
                str2 = "MiraNavigation: \u5bfc\u822a\u5230 StudioScreen (\u4e3b\u5c4f\u5e55) -> ";
                break;
        }
        return MessageFormatter.concat(str2, str);
    }
}
