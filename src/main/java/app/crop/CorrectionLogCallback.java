/*
 * Packs three zero-argument actions into one Function0 selected by kind. Kind 0 formats a
 * horizontal-correction log line comparing a crop rect with an overlay rect, and kind 1 delegates
 * to PhotoSelectionViewModel.describeSelectedAlbum. Any other kind detaches an auth state listener
 * and returns Unit. Both stored objects are cast per kind, so the pair given at construction must
 * match the kind.
 */
package app.crop;

import app.compose.runtime.MessageFormatter;
import com.zaldavo.goglowai.auth.AuthRepository;
import com.zaldavo.goglowai.data.Album;
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel;

import app.auth.UserAuthStateListener;

import androidx.compose.ui.geometry.Rect;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CorrectionLogCallback implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CorrectionLogCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                Rect cropRect = (Rect) first;
                Rect overlayRect = (Rect) second;
                float right = cropRect.getRight();
                float left = cropRect.getLeft();
                float overlayRight = overlayRect.getRight();
                float overlayLeft = overlayRect.getLeft();
                // Three flags are logged: the rect is narrower than the overlay, its left edge
                // lies right of the overlay's, and its right edge lies left of the overlay's. For
                // example, rect 10..90 against overlay 0..100 gives true, true, true.
                boolean rightInside = right < overlayRight;
                StringBuilder builder = MessageFormatter.startPairs("水平校正 | 图片宽度 < 裁剪框宽度: ", ", rect.left > overlayRect.left: ", ", rect.right < overlayRect.right: ", right - left < overlayRight - overlayLeft, left > overlayLeft);
                builder.append(rightInside);
                return builder.toString();
            case 1:
                return PhotoSelectionViewModel.describeSelectedAlbum((Album) first, (List) second);
            default:
                ((AuthRepository) first).auth.removeAuthStateListener((UserAuthStateListener) second);
                return Unit.INSTANCE;
        }
    }
}
