/*
 * Captures a Snackbar call, a BottomSheetHandle with layout options and five long color values,
 * and replays it through SnackbarKt with a new Composer, forced change flags and the unchanged
 * defaults mask.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SnackbarLambda2 implements Function2 {
   /**
    * The same handle object is passed to every replay of the snackbar.
    */
   public final BottomSheetHandle handle;
   public final Modifier modifier;
   public final boolean actionOnNewLine;
   public final Shape shape;
   /**
    * Colors are kept as raw long values and passed in this exact order; swapping two still
    * compiles since all five share the type.
    */
   public final long containerColor;
   public final long contentColor;
   public final long actionColor;
   public final long actionContentColor;
   public final long dismissActionContentColor;
   public final int changed;
   public final int defaults;

   public SnackbarLambda2(BottomSheetHandle handle, Modifier modifier, boolean actionOnNewLine, Shape shape, long containerColor, long contentColor, long actionColor, long actionContentColor, long dismissActionContentColor, int changed, int defaults) {
      this.handle = handle;
      this.modifier = modifier;
      this.actionOnNewLine = actionOnNewLine;
      this.shape = shape;
      this.containerColor = containerColor;
      this.contentColor = contentColor;
      this.actionColor = actionColor;
      this.actionContentColor = actionContentColor;
      this.dismissActionContentColor = dismissActionContentColor;
      this.changed = changed;
      this.defaults = defaults;
   }

   public Object invoke(Object composer, Object flags) {
      composer = (Composer)composer;
      ((Integer)flags).intValue();
      // Nine parameters fit within one change word, so only this single word is updated and
      // forced.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      SnackbarKt.Snackbar_sDKtq54(this.handle, this.modifier, this.actionOnNewLine, this.shape, this.containerColor, this.contentColor, this.actionColor, this.actionContentColor, this.dismissActionContentColor, (Composer)composer, updatedFlags, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}
