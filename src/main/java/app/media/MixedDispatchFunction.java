/*
 * Stores one untyped payload that invoke casts according to kind, so the caller must pair each
 * kind with the matching type. Kinds 0 and 6 format messages from a file path or a Firebase user's
 * uid, kinds 1, 2, 3 and 5 delegate to helpers, kind 4 runs the payload as a nested Function0, and
 * any other kind pops the navigation back stack.
 */
package app.media;

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt;
import androidx.navigation.NavController;
import androidx.navigation.internal.NavDestinationImpl;

import app.compose.runtime.MessageFormatter;
import com.google.firebase.auth.FirebaseUser;
import com.zaldavo.goglowai.data.Photo;
import com.zaldavo.goglowai.data.UploadSession;
import com.zaldavo.goglowai.data.UploadSessionManager;
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MixedDispatchFunction implements Function0 {

    public final int kind;
    public final Object payload;

    public MixedDispatchFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.format("磁盘缓存文件复制成功: ", ((File) this.payload).getPath());
            case 1:
                return TextFieldSelectionState_androidKt.e((TextFieldSelectionState) this.payload);
            case 2:
                return NavDestinationImpl.b((String) this.payload);
            case 3:
                return UploadSessionManager.sessionUserIdMessage((UploadSession) this.payload);
            case 4:
                // Whatever the wrapped callback returns or throws comes out of this invoke
                // unchanged.
                return ((Function0) this.payload).invoke();
            case 5:
                return PhotoSelectorViewModel.selectPhotoMessage((Photo) this.payload);
            case 6:
                return MessageFormatter.format("[Doc][错误] 用户文档检查失败 | uid=", ((FirebaseUser) this.payload).getUid());
            // Covers kind 7 and every value outside 0 to 6; popBackStack's Boolean is discarded
            // and Unit returned.
            default:
                ((NavController) this.payload).popBackStack();
                return Unit.INSTANCE;
        }
    }
}
