/*
 * Builds a message or value on invoke from a payload whose expected type depends on the kind code;
 * the payload is cast only then, so a mismatched kind and payload throws ClassCastException at
 * invoke time, not at construction.
 */
package app.media;

import androidx.navigation.serialization.RouteSerializerKt;

import app.compose.runtime.MessageFormatter;
import app.device.messages.PagePlayerPool;

import kotlin.jvm.functions.Function0;

public final class CacheSaveFailureFunction implements Function0 {

    /**
     * Expects an Exception for kind 0, a PagePlayerPool for kind 1, a KSerializer for kind 2 and a
     * String for any other kind.
     */
    public final Object payload;
    public final int kind;

    public CacheSaveFailureFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.format("从磁盘缓存保存图片失败: ", ((Exception) this.payload).getMessage());
            case 1:
                PagePlayerPool pool = (PagePlayerPool) this.payload;
                // Both counts are read from the pool when invoke runs, so the message shows the
                // pool as it is then, not as it was when the callback was created.
                return androidx.compose.foundation.text.input.a_2.a(pool.activePlayers.size(), pool.idlePlayers.count, "页面池释放播放器，使用中: ", ", 空闲池: ");
            case 2:
                return RouteSerializerKt.e((kotlinx.serialization.KSerializer) this.payload);
            default:
                return MessageFormatter.format("[Sub][失败] 订阅状态刷新失败 | uid=", (String) this.payload);
        }
    }
}
