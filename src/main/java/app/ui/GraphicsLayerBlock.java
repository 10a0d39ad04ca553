/*
 * Sets scale, alpha and transform origin on a graphics layer from captured animation state each
 * time the layer block runs. When selected is true, the values come straight from the transition's
 * visible flag. Otherwise they are read from the scale and alpha State objects. The origin always
 * comes from offsetState.
 */
package app.ui;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.TransformOrigin;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.animation.VisibilityTransition;

public final class GraphicsLayerBlock implements Function1 {
    public final boolean selected;
    public final VisibilityTransition transition;
    public final MutableState offsetState;
    public final State scaleState;
    public final State alphaState;

    public GraphicsLayerBlock(boolean selected, VisibilityTransition transition, MutableState offsetState,
                              State scaleState, State alphaState) {
        this.selected = selected;
        this.transition = transition;
        this.offsetState = offsetState;
        this.scaleState = scaleState;
        this.alphaState = alphaState;
    }

    @Override public final Object invoke(Object o) {
        GraphicsLayerScope scope = (GraphicsLayerScope) o;
        boolean selected = this.selected;
        VisibilityTransition transition = this.transition;
        State scaleState = this.scaleState;

        // For a selected item, visible true gives 1.0 and false gives 0.8. Unselected items take
        // scaleState, which must hold a Number, and the same value is used for both axes.
        float scaleX;
        if (selected) {
            scaleX = ((Boolean) transition.visible.getValue()).booleanValue() ? 1.0f : 0.8f;
        } else {
            scaleX = ((Number) scaleState.getValue()).floatValue();
        }
        scope.setScaleX(scaleX);

        float scaleY;
        if (selected) {
            scaleY = ((Boolean) transition.visible.getValue()).booleanValue() ? 1.0f : 0.8f;
        } else {
            scaleY = ((Number) scaleState.getValue()).floatValue();
        }
        scope.setScaleY(scaleY);

        // Selected and hidden yields 0.0, so the element is fully transparent while still scaled
        // to 0.8.
        float alpha;
        if (selected) {
            alpha = ((Boolean) transition.visible.getValue()).booleanValue() ? 1.0f : 0.0f;
        } else {
            alpha = ((Number) this.alphaState.getValue()).floatValue();
        }
        scope.setAlpha(alpha);

        // offsetState must hold a TransformOrigin, and its packed value is unboxed for the setter.
        scope.setTransformOrigin___ExYCQ(((TransformOrigin) this.offsetState.getValue()).unbox_impl());
        return Unit.INSTANCE;
    }
}
