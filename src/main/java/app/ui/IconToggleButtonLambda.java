/*
 * Replays the IconToggleButton overload that also takes a Shape; invoke hands the captured
 * arguments and the new composer to OutlinedButtonKt.IconToggleButton.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconToggleButtonLambda implements Function2 {
   public final boolean checked;
   public final Function1 onCheckedChange;
   public final Modifier modifier;
   public final boolean enabled;
   public final BorderHolder colors;
   public final MutableInteractionSource interactionSource;
   public final Shape shape;
   public final Function2 content;
   public final int changed;
   public final int defaults;

   /**
    * The constructor takes its arguments in a different order from the fields and the callee: the
    * two ints come first and the two booleans last, so callers must match this order, not the
    * field order.
    */
   public IconToggleButtonLambda(int changed, int defaults, BorderHolder colors, Modifier modifier, MutableInteractionSource interactionSource, Shape shape, Function1 onCheckedChange, Function2 content, boolean checked, boolean enabled) {
      this.checked = checked;
      this.onCheckedChange = onCheckedChange;
      this.modifier = modifier;
      this.enabled = enabled;
      this.colors = colors;
      this.interactionSource = interactionSource;
      this.shape = shape;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   public Object invoke(Object composer, Object flags) {
      composer = (Composer)composer;
      ((Integer)flags).intValue();
      // Force bit added so the replayed button recomposes; the Integer flags passed to invoke are
      // ignored after unboxing.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      OutlinedButtonKt.IconToggleButton(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.colors, this.interactionSource, this.shape, this.content, (Composer)composer, updatedFlags, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}
