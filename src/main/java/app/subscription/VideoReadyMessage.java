/*
 * Produces a value chosen by variant from one stored target: a sandbox-flag line for an
 * entitlement, a size report for a finished video file, or a static helper's result for the
 * remaining types.
 */
package app.subscription;

import androidx.compose.foundation.layout.FlowColumnOverflowScopeImpl;

import app.compose.runtime.MessageFormatter;

import com.zaldavo.goglowai.data.upload.SubscriptionPipeline;
import com.zaldavo.goglowai.ui.viewmodels.ImageCreatorViewModel;
import com.revenuecat.purchases.EntitlementInfo;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class VideoReadyMessage implements Function0 {
    // selects which value this instance supplies
    public final int variant;
    public final Object target;

    public VideoReadyMessage(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MessageFormatter.format("  - \u662f\u5426\u6c99\u76d2: ", ((EntitlementInfo) this.target).isSandbox());
            case 1:
                File file = (File) this.target;
                StringBuilder sb2 = new StringBuilder("\u89c6\u9891\u51c6\u5907\u5b8c\u6210: ");
                sb2.append(file.getAbsolutePath());
                sb2.append(", \u5927\u5c0f: ");
                // length() is read at invoke time and counts bytes; for a missing file it returns
                // 0, so the line still builds, ending in 0.
                sb2.append(file.length());
                return sb2.toString();
            case 2:
                return FlowColumnOverflowScopeImpl.b((FlowColumnOverflowScopeImpl) this.target);
            case 3:
                return SubscriptionPipeline.formatPipelineState((SubscriptionPipeline) this.target);
            default:
                // Variant 4 and every unlisted number expect a String target here.
                return ImageCreatorViewModel.formatFinalError((String) this.target);
        }
    }
}
