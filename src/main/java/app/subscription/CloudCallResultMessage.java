/*
 * Supplies a lazily computed value keyed by variant, each branch reading the single stored target
 * as a different type. Only variant 0 builds text itself, prefixing the data carried by a callable
 * result; the rest delegate to static helpers with the cast target.
 */
package app.subscription;

import androidx.compose.foundation.text.TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1;
import androidx.compose.foundation.text.TextFieldScrollerPosition;

import app.compose.runtime.MessageFormatter;

import com.google.firebase.functions.HttpsCallableResult;
import com.zaldavo.goglowai.ui.screens.DressingRoomScreenKt;
import com.zaldavo.goglowai.ui.screens.MakeupStudioScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;
import com.zaldavo.goglowai.ui.viewmodels.upload.PhotoUploadProcessor;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CloudCallResultMessage implements Function0 {
    // selects which value this instance supplies
    public final int variant;
    public final Object target;

    public CloudCallResultMessage(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Only the result's data field is passed on, not the result object itself, and the
                // prefix is the second argument.
                return MessageFormatter.formatWithPrefix(((HttpsCallableResult) this.target).data, "\u4e91\u51fd\u6570\u8c03\u7528\u6210\u529f: ");
            case 1:
                return TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1.b((TextFieldScrollerPosition) this.target);
            case 2:
                return DressingRoomScreenKt.selectCustomClothesTarget((Function1) this.target);
            case 3:
                return MakeupStudioScreenKt.clearUploadError((PhotoUploadViewModel) this.target);
            default:
                // Variant 4 and every unlisted number, negative ones included, land here, so the
                // target must be a List for any variant outside 0 to 3.
                return PhotoUploadProcessor.photoOrderMessage((List) this.target);
        }
    }
}
