/*
 * Routes a one-argument callback to one of three actions by kind: scaling a graphics layer from an
 * animated value, storing the argument in a setter, or handing a Boolean to a text field decorator
 * node.
 */
package app.ui;

import app.compose.runtime.ValueSetter;
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import androidx.compose.animation.core.Animatable;

import kotlin.jvm.functions.Function1;

public final class DispatchLambda3 implements Function1 {
   public final int kind;
   public final Object target;

   public DispatchLambda3(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public Object invoke(Object argument) {
      switch(this.kind) {
      case 0:
         Animatable animatable = (Animatable)this.target;
         GraphicsLayerScope scope = (GraphicsLayerScope)argument;
         float value = ((Number)animatable.getValue()).floatValue();
         float numerator = ModalBottomSheetKt.computeScaleNumerator(scope, value);
         value = ModalBottomSheetKt.computeScaleDenominator(scope, value);
         // A zero denominator would give infinity or NaN, so the scale falls back to 1; otherwise
         // scale is numerator over denominator, e.g. 300 and 400 give 0.75.
         if (value == 0.0F) {
            value = 1.0F;
         } else {
            value = numerator / value;
         }

         scope.setScaleY(value);
         scope.setTransformOrigin___ExYCQ(ModalBottomSheetKt.scaleTransformOrigin);
         break;
      case 1:
         ValueSetter setter = (ValueSetter)this.target;
         setter.set(argument);
         break;
      default:
         TextFieldDecoratorModifierNode node = (TextFieldDecoratorModifierNode)this.target;
         return TextFieldDecoratorModifierNode.c0(node, (Boolean)argument);
      }

      // Cases 0 and 1 end here with Unit; only the default returns its own result.
      return kotlin.Unit.INSTANCE;
   }
}
