/*
 * Holds one untyped payload and a kind code; invoke casts the payload to the type that kind
 * expects and then builds a message, delegates or navigates. Kind 0 reports a cache file's path
 * and size, kinds 1 to 5 hand the payload to helpers, and any other kind pops the back stack. A
 * payload of the wrong type throws ClassCastException only when invoked.
 */
package app.media;

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt;
import androidx.navigation.NavController;

import com.zaldavo.goglowai.data.Photo;
import com.zaldavo.goglowai.data.UploadSession;
import com.zaldavo.goglowai.data.UploadSessionManager;
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel;
import com.zaldavo.goglowai.ui.screens.PaywallScreenKt;

import java.io.File;

import app.loader.ClassLoaderHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MixedActionFunction implements Function0 {

    public final int kind;
    public final Object payload;

    public MixedActionFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                File file = (File) this.payload;
                // The length is read from disk at invoke time; java.io.File reports 0 for a file
                // that does not exist.
                return "找到磁盘缓存文件: " + file.getPath() + ", 大小: " + file.length();
            case 1:
                return TextFieldSelectionState_androidKt.c((TextFieldSelectionState) this.payload);
            case 2:
                return UploadSessionManager.saveSessionMessage((UploadSession) this.payload);
            case 3:
                return PhotoSelectorViewModel.setPreviewPhotoMessage((Photo) this.payload);
            case 4:
                return PaywallScreenKt.onBackButtonPressed((Function0) this.payload);
            case 5:
                return ClassLoaderHolder.load((ClassLoaderHolder) this.payload);
            // Any kind outside 0 to 5 pops the back stack; popBackStack's Boolean result is
            // dropped and Unit is returned instead.
            default:
                ((NavController) this.payload).popBackStack();
                return Unit.INSTANCE;
        }
    }
}
