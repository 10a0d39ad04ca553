/*
 * Produces a value selected by variant from one stored target. Variant 0 formats a
 * store-unavailable refusal with the package's product id, variant 1 builds a shader from a brush
 * holder's current size, and the rest delegate the cast target to static helpers.
 */
package app.subscription;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import app.compose.runtime.MessageFormatter;

import androidx.compose.ui.geometry.Size;

import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.zaldavo.goglowai.data.upload.SubscriptionCheckContext;
import com.zaldavo.goglowai.data.upload.TaskCreator;
import com.revenuecat.purchases.Package;

import app.graphics.ShaderBrushHolder;

import kotlin.jvm.functions.Function0;

public final class PurchaseStoreUnavailableMessage implements Function0 {
    // selects which value this instance supplies
    public final int variant;
    public final Object target;

    public PurchaseStoreUnavailableMessage(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MessageFormatter.format("[RC][\u8d2d\u4e70\u62e6\u622a] Google Play Store \u4e0d\u53ef\u7528\uff0c\u62d2\u7edd\u53d1\u8d77\u8d2d\u4e70 | productId=", ((Package) this.target).getProduct().getId());
            case 1:
                ShaderBrushHolder shaderBrushHolder = (ShaderBrushHolder) this.target;
                // The size is read from state on each invoke(), so the shader follows the latest
                // size rather than one captured at construction.
                MutableState sizeState = shaderBrushHolder.sizeState;
                // 9205357640488583168L packs two NaN float components
                if (((Size) sizeState.getValue()).packedValue == 9205357640488583168L || Size.isEmpty(((Size) sizeState.getValue()).packedValue)) {
                    // An unset or empty size yields null and no shader is created; for example a 0
                    // by 100 size counts as empty.
                    return null;
                }
                return shaderBrushHolder.brush.createShader_uvyYCjk(((Size) sizeState.getValue()).packedValue);
            case 2:
                return FirebaseSessionsComponent.MainModule.Companion.b((Context) this.target);
            default:
                return TaskCreator.describeOutfitTask((SubscriptionCheckContext) this.target);
        }
    }
}
