/*
 * On invoke, casts the stored payload to the type its kind expects and builds a message or
 * delegates. It expects an Exception for a share-activity failure, a PagePlayerPool for a
 * player-capacity message, a toolbar handler node, or, for the default, a Function0.
 */
package app.media;

import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerNode;

import app.compose.runtime.MessageFormatter;
import app.device.messages.PagePlayerPool;
import com.zaldavo.goglowai.ui.screens.GeneratingScreenKt;

import kotlin.jvm.functions.Function0;

public final class ShareActivityFailureFunction implements Function0 {

    public final int kind;
    public final Object payload;

    public ShareActivityFailureFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.format("启动分享Activity失败: ", ((Exception) this.payload).getMessage());
            case 1:
                PagePlayerPool pool = (PagePlayerPool) this.payload;
                // The in-use count and the performance detector's recommended maximum are both
                // read at invoke time and passed with two Chinese labels to a_2.a.
                return androidx.compose.foundation.text.input.a_2.a(pool.activePlayers.size(), pool.performanceDetector.recommendedMaxPlayers(), "根据设备性能检测，不适合创建更多播放器。当前使用中: ", "，推荐最大: ");
            case 2:
                return TextContextMenuToolbarHandlerNode.I((TextContextMenuToolbarHandlerNode) this.payload);
            default:
                return GeneratingScreenKt.invokeAction((Function0) this.payload);
        }
    }
}
