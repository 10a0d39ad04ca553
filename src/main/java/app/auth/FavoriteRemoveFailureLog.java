/*
 * Lazily formats a log line for a failed removal from the favorites, carrying the uid and the
 * template id.
 */
package app.auth;

import kotlin.jvm.functions.Function0;

public final class FavoriteRemoveFailureLog implements Function0 {
    public final String $uid;
    public final String $templateId;

    public FavoriteRemoveFailureLog(String uid, String templateId) {
        this.$uid = uid;
        this.$templateId = templateId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "[\u6536\u85cf][\u5931\u8d25] \u6536\u85cf\u6a21\u677f\u79fb\u9664\u5931\u8d25 | uid=" + this.$uid + " | templateId=" + this.$templateId;
    }
}
