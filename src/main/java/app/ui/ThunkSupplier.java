/*
 * Runs one of six zero-argument actions on target, chosen by kind. The actions are: show a bottom
 * sheet, build a log line with a Firebase user's uid, build a message from an exception's message,
 * call CoreTextFieldKt.i on a text field state, run a subscription check, or summarise a selection
 * set.
 */
package app.ui;

import app.compose.runtime.MessageFormatter;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;

import com.google.firebase.auth.FirebaseUser;
import com.zaldavo.goglowai.data.upload.SubscriptionChecker;
import com.zaldavo.goglowai.data.upload.SubscriptionPipeline;
import com.zaldavo.goglowai.ui.components.GenerateActionContentKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThunkSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ThunkSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target's type must match kind, because each case casts it. A mismatched pair throws
        // ClassCastException when invoked, not when constructed.
        switch (this.kind) {
            case 0:
                ((BottomSheetHandle) this.target).show();
                return Unit.INSTANCE;
            case 1:
                FirebaseUser user = (FirebaseUser) this.target;
                return MessageFormatter.join("[RC][订阅查询] 刷新Firebase Auth Token | uid=", user.getUid());
            case 2:
                return MessageFormatter.join("下载并保存视频失败: ", ((Exception) this.target).getMessage());
            case 3:
                return CoreTextFieldKt.i((LegacyTextFieldState) this.target);
            case 4:
                return SubscriptionPipeline.runCheck((SubscriptionChecker) this.target);
            default:
                return GenerateActionContentKt.summarizeSelection((Set) this.target);
        }
    }
}
