/*
 * Builds one of four values from a captured object, chosen by the variant fixed at construction.
 * Variant 0 formats the message of an exception caught while waiting to retry, and variant 2 asks
 * PaywallViewModel to describe an upload flow. The default formats a success line for creating a
 * missing user document, carrying the Firebase user's UID. Variant 1 passes a text-field node to a
 * static call on its own class. Every cast happens only inside invoke.
 */
package app.subscription;

import app.compose.runtime.MessageFormatter;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;

import com.google.firebase.auth.FirebaseUser;
import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class RetryInterruptedLogger implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object captured;

    public /* synthetic */ RetryInterruptedLogger(Object obj, int i) {
        this.variant = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // getMessage may be null here, and it is passed on to the formatter as is.
                return MessageFormatter.format("等待重试时被中断: ", ((Exception) this.captured).getMessage());
            case 1:
                return TextFieldDecoratorModifierNode.h0((TextFieldDecoratorModifierNode) this.captured);
            case 2:
                return PaywallViewModel.describeUncreatedFlow((PhotoUploadService.UploadFlow) this.captured);
            default:
                return MessageFormatter.format("[Doc][补创建成功] 用户文档补创建成功 | uid=",
                        ((FirebaseUser) this.captured).getUid());
        }
    }
}
