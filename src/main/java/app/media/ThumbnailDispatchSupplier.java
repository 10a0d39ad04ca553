/*
 * Evaluates one of four deferred operations on a single payload, selected by kind: a thumbnail
 * success message with a bitmap's pixel size, static calls on a selection manager or a session
 * process data manager, or a description of a successful outfit task creation. Each cast must fit
 * the kind, or invoke() throws ClassCastException.
 */
package app.media;

import android.graphics.Bitmap;

import androidx.compose.foundation.text.selection.SelectionManager;

import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.zaldavo.goglowai.data.TaskCreationResult;
import com.zaldavo.goglowai.data.upload.TaskCreator;

import kotlin.jvm.functions.Function0;

public final class ThumbnailDispatchSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final Object value;

    public ThumbnailDispatchSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Bitmap bitmap = (Bitmap) this.value;
                int width = bitmap.getWidth();
                // The size is read at invoke time. For example, a 1080 by 1920 bitmap passes 1080
                // and 1920 along with the fixed prefix and "x".
                int height = bitmap.getHeight();
                return androidx.compose.foundation.text.input.a_2.a(width, height, "✅ 成功提取视频缩略图: ", "x");
            case 1:
                return SelectionManager.l((SelectionManager) this.value);
            case 2:
                return ProcessDataManagerImpl.a((ProcessDataManagerImpl) this.value);
            default:
                return TaskCreator.describeOutfitSuccess((TaskCreationResult.OutfitSuccess) this.value);
        }
    }
}
