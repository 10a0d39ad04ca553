/*
 * Defers one of four operations on a single payload until invoke(): a download-failure message, a
 * message from a Firestore document snapshot, a description of a result list, or, for kinds above
 * 2, popping the NavController's back stack and returning Unit. The payload's type must match the
 * kind, or the cast fails at invoke time.
 */
package app.media;

import androidx.navigation.NavController;

import app.compose.runtime.MessageFormatter;

import com.google.firebase.firestore.DocumentSnapshot;
import com.zaldavo.goglowai.data.SensitiveWordRepository;
import com.zaldavo.goglowai.ui.components.TaskResultSuccessKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationDispatchSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final Object value;

    public NavigationDispatchSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.concat("下载视频到临时文件失败: ", ((Exception) this.value).getMessage());
            case 1:
                return SensitiveWordRepository.firstDocumentMessage((DocumentSnapshot) this.value);
            case 2:
                return TaskResultSuccessKt.describeResults((List) this.value);
            default:
                ((NavController) this.value).popBackStack();
                return Unit.INSTANCE;
        }
    }
}
