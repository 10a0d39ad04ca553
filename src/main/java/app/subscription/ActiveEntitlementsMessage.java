/*
 * Produces one of three values on demand, chosen by the variant fixed at construction: a log line
 * listing a captured set, a Boolean telling whether a captured crop's state passes
 * TouchRegionUtils.isResizeHandle, or the result of a static call on a captured text-field node.
 * Nothing is computed until invoke runs, and the captured object must match the type its variant
 * casts to.
 */
package app.subscription;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;

import app.crop.AnimatedCrop;
import app.crop.Crop;
import app.cropper.lambdas.TouchRegionUtils;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ActiveEntitlementsMessage implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object captured;

    public /* synthetic */ ActiveEntitlementsMessage(Object obj, int i) {
        this.variant = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // String concatenation prints a null set as "null" instead of failing.
                return "📋 活跃权限: " + ((Set) this.captured);
            case 1:
                // The captured value must be an AnimatedCrop or null for this variant.
                Crop crop = (AnimatedCrop) this.captured;
                boolean isResizing = false;
                // A null crop skips the check, so variant 1 with a null capture returns
                // Boolean.FALSE instead of throwing.
                if (crop != null && TouchRegionUtils.isResizeHandle(crop.getCropState())) {
                    isResizing = true;
                }
                return Boolean.valueOf(isResizing);
            default:
                // Any variant other than 0 or 1 lands here, so the capture must then be a
                // TextFieldDecoratorModifierNode or the cast fails.
                return TextFieldDecoratorModifierNode.X((TextFieldDecoratorModifierNode) this.captured);
        }
    }
}
