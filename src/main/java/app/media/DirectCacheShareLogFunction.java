/*
 * Log message for an attempt to share a file directly from the disk cache; the path is formatted
 * only when invoke runs.
 */
package app.media;

import app.compose.runtime.MessageFormatter;
import kotlin.jvm.functions.Function0;

public final class DirectCacheShareLogFunction implements Function0 {

    public final String path;

    public DirectCacheShareLogFunction(String path) {
        this.path = path;
    }

    @Override
    public final Object invoke() {
        return MessageFormatter.format("尝试从磁盘缓存直接分享文件: ", this.path);
    }
}
