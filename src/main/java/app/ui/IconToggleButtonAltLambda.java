/*
 * Replays an IconToggleButton call that takes no shape: the captured arguments go straight back to
 * OutlinedButtonKt.IconToggleButton with the composer handed to invoke.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconToggleButtonAltLambda implements Function2 {
   /**
    * Stored as given and passed back on each replay; the field is final and never flipped here, so
    * a new toggle state needs a new instance.
    */
   public final boolean checked;
   public final Function1 onCheckedChange;
   public final Modifier modifier;
   public final boolean enabled;
   public final BorderHolder colors;
   public final MutableInteractionSource interactionSource;
   public final Function2 content;
   public final int changed;
   public final int defaults;

   public IconToggleButtonAltLambda(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, BorderHolder colors, MutableInteractionSource interactionSource, Function2 content, int changed, int defaults) {
      this.checked = checked;
      this.onCheckedChange = onCheckedChange;
      this.modifier = modifier;
      this.enabled = enabled;
      this.colors = colors;
      this.interactionSource = interactionSource;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   public Object invoke(Object composer, Object flags) {
      // The composer argument is cast to Composer so the callee receives the typed object; a wrong
      // type throws ClassCastException here.
      composer = (Composer)composer;
      ((Integer)flags).intValue();
      // Only the first change word gets the force bit; defaults is passed through untouched.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      OutlinedButtonKt.IconToggleButton(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.colors, this.interactionSource, this.content, (Composer)composer, updatedFlags, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}
