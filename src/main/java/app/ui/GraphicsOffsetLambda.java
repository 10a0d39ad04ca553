/*
 * Holds three single-argument callbacks selected by kind. Kind 0 stretches a bottom sheet's
 * graphics layer vertically while the sheet is dragged past its topmost anchor. Kind 1 reports an
 * offset to an inspector. Any other kind builds an exception through a reflective constructor,
 * with the argument as its cause.
 */
package app.ui;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.TransformOriginKt;

import androidx.compose.ui.platform.InspectorInfo;

import java.lang.reflect.Constructor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.ExceptionsConstructorKt;

public final class GraphicsOffsetLambda implements Function1 {
    public final int kind;
    public final Object owner;

    public GraphicsOffsetLambda(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                float overscroll;
                ModalBottomSheetState modalBottomSheetState = (ModalBottomSheetState) this.owner;
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) p1;
                float offset = modalBottomSheetState.anchoredDraggableState.getOffset();
                float minPosition = modalBottomSheetState.anchoredDraggableState.getAnchors().minPosition();
                // An offset below minPosition means the sheet is pulled above its highest anchor.
                // That distance becomes the overscroll; otherwise the overscroll is zero.
                if (offset < minPosition) {
                    overscroll = minPosition - offset;
                } else {
                    overscroll = 0.0f;
                }
                // Height of the layer, taken from the low 32 bits of the packed size
                float intBitsToFloat = Float.intBitsToFloat((int) (graphicsLayerScope.getSize_NH_jbRc() & 0xffffffffL));
                float defaultScale = 1.0f;
                // The scale grows so that the stretched height equals the layer height plus the
                // overscroll. For example, height 1000, minPosition 200 and offset 150 give an
                // overscroll of 50 and a scaleY of 1.05.
                graphicsLayerScope.setScaleY(
                        overscroll > 0.0f ? (intBitsToFloat + overscroll) / intBitsToFloat
                                : defaultScale
                );
                // Placing the origin at the horizontal centre and the top edge keeps the top
                // fixed, so the stretch extends downward.
                graphicsLayerScope.setTransformOrigin___ExYCQ(TransformOriginKt.TransformOrigin(0.5f, 0.0f));
                return Unit.INSTANCE;
            }
            case 1:
                return OffsetKt.inspectOffset((Function1) this.owner, (InspectorInfo) p1);
            default:
                return ExceptionsConstructorKt.newInstanceWithCause((Constructor) this.owner, (Throwable) p1);
        }
    }
}
