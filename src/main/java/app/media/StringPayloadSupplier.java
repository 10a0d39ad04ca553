/*
 * Formats a message around one stored String when invoked. Kind 0 and the default kind join fixed
 * log text with the string through MessageFormatter.concat. Kind 1 passes the string to the upload
 * session manager's expired-session cleanup message.
 */
package app.media;

import com.zaldavo.goglowai.data.UploadSessionManager;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class StringPayloadSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final String text;

    public StringPayloadSupplier(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.concat("尝试从磁盘缓存直接复制文件: ", this.text);
            case 1:
                return UploadSessionManager.expiredSessionCleanupMessage(this.text);
            default:
                return MessageFormatter.concat("[State][登出] 用户登出，清理用户数据 | previous=", this.text);
        }
    }
}
