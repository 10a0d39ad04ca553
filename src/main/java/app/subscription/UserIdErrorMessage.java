/*
 * Supplies a value chosen by variant from one stored target: two formatted log lines built from a
 * user id or an exception message, or the result of a static helper given the target cast to its
 * type.
 */
package app.subscription;

import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;

import app.compose.runtime.MessageFormatter;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.zaldavo.goglowai.data.SensitiveWordRepository;
import com.zaldavo.goglowai.ui.screens.ImageCreatorScreenKt;

import kotlin.jvm.functions.Function0;

public final class UserIdErrorMessage implements Function0 {
    // selects which value this instance supplies
    public final int variant;
    public final Object target;

    public UserIdErrorMessage(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The target must be a String or null for variant 0; casting null succeeds, and
                // what is printed for it is left to the formatter.
                return MessageFormatter.format("[RC][\u767b\u5f55\u5f02\u5e38] \u8bbe\u7f6e\u7528\u6237ID\u5f02\u5e38 | uid=", (String) this.target);
            case 1:
                // A null target throws NullPointerException when its message is read.
                return MessageFormatter.format("\u6e05\u7406\u4e34\u65f6\u6587\u4ef6\u5931\u8d25: ", ((Exception) this.target).getMessage());
            case 2:
                return SelectionContainerKt.c((SelectionManager) this.target);
            case 3:
                return SensitiveWordRepository.listenFailedMessage((FirebaseFirestoreException) this.target);
            default:
                return ImageCreatorScreenKt.invokeAction((Function0) this.target);
        }
    }
}
