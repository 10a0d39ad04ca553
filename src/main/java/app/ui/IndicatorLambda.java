/*
 * Replays an Indicator call on a captured state holder: invoke passes the stored modifier, height
 * and color, plus forced change flags and the defaults mask, to the holder's own method.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IndicatorLambda implements Function2 {
   public final IndicatorStateHolder holder;
   public final Modifier modifier;
   public final float height;
   public final long color;
   public final int changed;
   public final int defaults;

   public IndicatorLambda(IndicatorStateHolder holder, Modifier modifier, float height, long color, int changed, int defaults) {
      this.holder = holder;
      this.modifier = modifier;
      this.height = height;
      this.color = color;
      this.changed = changed;
      this.defaults = defaults;
   }

   public Object invoke(Object composer, Object flags) {
      composer = (Composer)composer;
      ((Integer)flags).intValue();
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Calls the method on the captured holder instance, so each replay draws against that same
      // holder.
      this.holder.Indicator_9IZ8Weo(this.modifier, this.height, this.color, (Composer)composer, updatedFlags, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}
