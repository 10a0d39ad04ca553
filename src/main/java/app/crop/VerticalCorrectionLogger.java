/*
 * Packs two actions into one Function0. Kind 0 formats a vertical-correction log line comparing a
 * crop rect with an overlay rect, and any other kind returns
 * PhotoSelectionViewModel.describePhotoCropUpdate for a photo and a Uri.
 */
package app.crop;

import android.net.Uri;

import app.compose.runtime.MessageFormatter;
import com.zaldavo.goglowai.data.Photo;
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel;

import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.functions.Function0;

public final class VerticalCorrectionLogger implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public VerticalCorrectionLogger(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                Rect cropRect = (Rect) first;
                Rect overlayRect = (Rect) second;
                float bottom = cropRect.getBottom();
                float top = cropRect.getTop();
                float overlayBottom = overlayRect.getBottom();
                float overlayTop = overlayRect.getTop();
                // Three flags are logged: the rect is at least as tall as the overlay, its top
                // lies below the overlay's top, and its bottom lies above the overlay's bottom.
                // For example, rect 0..200 against overlay 20..180 gives true, false, false.
                boolean bottomInside = bottom < overlayBottom;
                StringBuilder builder = MessageFormatter.startPairs("垂直校正 | 图片高度 >= 裁剪框高度: ", ", rect.top > overlayRect.top: ", ", rect.bottom < overlayRect.bottom: ", bottom - top >= overlayBottom - overlayTop, top > overlayTop);
                builder.append(bottomInside);
                return builder.toString();
            default:
                return PhotoSelectionViewModel.describePhotoCropUpdate((Photo) first, (Uri) second);
        }
    }
}
