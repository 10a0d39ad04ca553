/*
 * Turns a stored exception into a message on invoke: kind 0 puts the exception's own message after
 * a Chinese disk-cache share-failure prefix, and every other kind hands the exception to
 * PhotoRepository.classifyFailureMessage.
 */
package app.media;

import app.compose.runtime.MessageFormatter;
import com.zaldavo.goglowai.data.PhotoRepository;

import kotlin.jvm.functions.Function0;

public final class CacheShareFailureFunction implements Function0 {

    public final Exception error;
    public final int kind;

    public CacheShareFailureFunction(Exception error, int kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // getMessage may return null, and that null goes to the formatter unchanged.
                return MessageFormatter.format("从磁盘缓存分享图片失败: ", this.error.getMessage());
            default:
                return PhotoRepository.classifyFailureMessage(this.error);
        }
    }
}
