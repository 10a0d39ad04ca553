/*
 * Holds every argument of one OutlinedButton call, from onClick through content, and replays it
 * when Compose invokes this lambda with a new Composer. Ten values are forwarded to
 * ButtonKt.OutlinedButton in constructor order, followed by the composer, forced change flags and
 * the defaults mask.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OutlinedButtonLambda3 implements Function2 {
   /**
    * Click handler passed through; this class never calls it.
    */
   public final Function0 onClick;
   public final Modifier modifier;
   public final boolean enabled;
   public final Shape shape;
   public final ButtonColors colors;
   public final ButtonElevation elevation;
   public final BorderStroke border;
   public final PaddingValues contentPadding;
   public final MutableInteractionSource interactionSource;
   /**
    * Three-argument content slot passed to the callee as given; it is never invoked here.
    */
   public final Function3 content;
   public final int changed;
   /**
    * Bit mask of parameters left at their defaults; copied through unchanged on every replay.
    */
   public final int defaults;

   public OutlinedButtonLambda3(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function3 content, int changed, int defaults) {
      this.onClick = onClick;
      this.modifier = modifier;
      this.enabled = enabled;
      this.shape = shape;
      this.colors = colors;
      this.elevation = elevation;
      this.border = border;
      this.contentPadding = contentPadding;
      this.interactionSource = interactionSource;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   public Object invoke(Object composer, Object flags) {
      composer = (Composer)composer;
      ((Integer)flags).intValue();
      // Ten parameters fit in one change word, so a single forced word is enough here.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      ButtonKt.OutlinedButton(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, (Composer)composer, updatedFlags, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}
