/*
 * Turns two stored payloads into a message when invoked, with kind deciding both casts. Kind 0
 * reports a recorded event name with its parameter map. Kind 1 logs a horizontal crop check
 * between an image rectangle and an overlay rectangle. Other kinds let the selection view model
 * describe appending album photos.
 */
package app.media;

import app.compose.runtime.MessageFormatter;
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.geometry.Rect;

public final class PhotoSelectionSupplier implements Function0 {
    public final Object first;

    public final Object second;
    // Selects which branch of invoke() runs.
    public final int kind;

    public PhotoSelectionSupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = (String) this.first;
                Map map = (Map) this.second;
                return "事件记录成功: " + str + ", 参数: " + map;
            case 1:
                Rect rect = (Rect) this.first;
                Rect overlayRect = (Rect) this.second;
                float right = rect.getRight();
                float left = rect.getLeft();
                float overlayRight = overlayRect.getRight();
                float overlayLeft = overlayRect.getLeft();
                // The third check is appended on its own after startPairs takes the first two. For
                // example, rect 10..110 against overlay 0..100 gives a width check of true (100 >=
                // 100), a left check of true (10 > 0) and a right check of false (110 < 100
                // fails).
                boolean rightInside = right < overlayRight;
                return MessageFormatter.startPairs("水平校正 | 图片宽度 >= 裁剪框宽度: ",
                        ", rect.left > overlayRect.left: ", ", rect.right < overlayRect.right: ",
                        right - left >= overlayRight - overlayLeft, left > overlayLeft).append(rightInside).toString();
            default:
                List list = (List) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                // The helper takes the second payload before the first, the reverse of the
                // constructor's order.
                return PhotoSelectionViewModel.describeAppendAlbumPhotos(arrayList, list);
        }
    }
}
