/*
 * Builds a deferred value chosen by an integer variant from a single stored object, which each
 * branch casts to the type it needs. Variant 0 formats an exception's message behind a fixed
 * prefix; the other variants pass the cast target to a static helper and return whatever it
 * returns.
 */
package app.subscription;

import androidx.compose.foundation.pager.LazyLayoutPagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1;
import androidx.compose.foundation.text.TextFieldScrollerPosition;

import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.data.UploadSession;
import com.zaldavo.goglowai.ui.components.CachedVideoPlayerKt;
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel;
import com.zaldavo.goglowai.ui.viewmodels.upload.PhotoUploadProcessor;

import app.serial.TypeDescriptor;
import app.serial.internal.DescriptorHelper;

import kotlin.jvm.functions.Function0;

public final class CloudCallErrorMessage implements Function0 {
    // selects which value this instance supplies
    public final int variant;
    /**
     * Argument for whichever branch variant selects; nothing checks its type at construction, so a
     * wrong type surfaces as a ClassCastException only when invoke() runs.
     */
    public final Object target;

    public CloudCallErrorMessage(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                StringBuilder sb2 = new StringBuilder("\u4e91\u51fd\u6570\u8c03\u7528\u5f02\u5e38: ");
                // A null exception target throws NullPointerException here, while a null message
                // from getMessage() is appended as the text "null".
                sb2.append(((Exception) this.target).getMessage());
                return sb2.toString();
            case 1:
                TypeDescriptor descriptor = (TypeDescriptor) this.target;
                // The descriptor's own kind is passed alongside it, so the helper receives both
                // from one stored object.
                return DescriptorHelper.describe(descriptor, descriptor.kind);
            case 2:
                return LazyLayoutPagerKt.b((PagerState) this.target);
            case 3:
                return TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1.a((TextFieldScrollerPosition) this.target);
            case 4:
                return CachedVideoPlayerKt.independentPlayerFailedMessage((String) this.target);
            case 5:
                return PaywallViewModel.sessionLoadedMessage((UploadSession) this.target);
            default:
                return PhotoUploadProcessor.processFailureMessage((PhotoUploadService.UploadFlow.Error) this.target);
        }
    }
}
