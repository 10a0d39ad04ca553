/*
 * Casts the untyped payload on invoke and dispatches on kind. Kind 0 formats an image-share
 * failure from an Exception's message, kinds 1 and 2 pass text-selection objects to helpers, and
 * any other kind describes a task retry for an UploadSession.
 */
package app.media;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.modifiers.SelectionController;

import app.compose.runtime.MessageFormatter;
import com.zaldavo.goglowai.data.UploadSession;
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel;

import kotlin.jvm.functions.Function0;

public final class ShareFailureLogFunction implements Function0 {

    public final int kind;
    public final Object payload;

    public ShareFailureLogFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A null exception message is passed to the formatter as it is, but a null payload
                // throws NullPointerException here.
                return MessageFormatter.format("分享图片失败: ", ((Exception) this.payload).getMessage());
            case 1:
                return BasicTextFieldKt.m((TextFieldSelectionState) this.payload);
            case 2:
                return SelectionController.b((SelectionController) this.payload);
            default:
                return CoinPurchaseViewModel.describeTaskRetry((UploadSession) this.payload);
        }
    }
}
