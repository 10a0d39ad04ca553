/*
 * Holds one untyped payload that invoke casts by kind. Kind 0 describes a cached thumbnail file by
 * name and size, kinds 1 to 4 pass a node, menu state, string or MutableState to helpers, and any
 * other kind pops the navigation back stack. A wrong payload type throws ClassCastException only
 * when the callback is invoked.
 */
package app.media;

import androidx.compose.foundation.MagnifierNode;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.text.CommonContextMenuAreaKt;
import androidx.navigation.NavController;

import androidx.compose.runtime.MutableState;
import com.zaldavo.goglowai.data.task.CloudFunctionTrigger;
import com.zaldavo.goglowai.ui.screens.WorksContent;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoThumbnailCacheFunction implements Function0 {

    public final int kind;
    public final Object payload;

    public VideoThumbnailCacheFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                File file = (File) this.payload;
                // The size is File.length() at invoke time: a 2048-byte file named a.jpg gives
                // "a.jpg (2048 bytes)" after the prefix, and a missing file shows 0.
                return "✅ [VideoThumbnail] 使用缓存文件: " + file.getName() + " (" + file.length() + " bytes)";
            case 1:
                return MagnifierNode.J((MagnifierNode) this.payload);
            case 2:
                return CommonContextMenuAreaKt.h((ContextMenuState) this.payload);
            case 3:
                return CloudFunctionTrigger.backgroundStartMessage((String) this.payload);
            case 4:
                return WorksContent.hideDownloadDialog((MutableState) this.payload);
            // popBackStack's Boolean result is dropped, and Unit is returned so the callback still
            // fits Function0.
            default:
                ((NavController) this.payload).popBackStack();
                return Unit.INSTANCE;
        }
    }
}
