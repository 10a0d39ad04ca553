/*
 * Formats one stored string under a prefix chosen by kind: a Chinese user-ID-set success prefix
 * for 0, and a Remote Config startup-skip prefix for any other kind.
 */
package app.media;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.MessageFormatter;

public final class UserIdLogFunction implements Function0 {

    public final String payload;
    public final int kind;

    public UserIdLogFunction(String payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        String value;
        String prefix;
        switch (this.kind) {
            case 0:
                value = this.payload;
                prefix = "用户ID设置成功: ";
                break;
            default:
                value = this.payload;
                prefix = "Remote Config startup fetch skipped: ";
                break;
        }
        // Both branches end in this one format call, so a new case only needs to set prefix and
        // value.
        return MessageFormatter.format(prefix, value);
    }
}
