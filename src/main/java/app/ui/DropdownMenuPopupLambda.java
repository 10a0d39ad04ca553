/*
 * Holds every argument of one DropdownMenuPopup call so Compose can run it again later; invoke
 * receives a new Composer and forwards the stored values unchanged, so the fields must match the
 * callee's parameter order.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.window.PopupProperties;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuPopupLambda implements Function2 {
   public final boolean expanded;
   public final Function0 onDismissRequest;
   public final Modifier modifier;
   public final long offset;
   public final PopupProperties menuColors;
   public final Function3 content;
   /**
    * Change bits captured with the original call; invoke rewrites them before each replay.
    */
   public final int changed;
   public final int defaults;

   public DropdownMenuPopupLambda(boolean expanded, Function0 onDismissRequest, Modifier modifier, long offset, PopupProperties menuColors, Function3 content, int changed, int defaults) {
      this.expanded = expanded;
      this.onDismissRequest = onDismissRequest;
      this.modifier = modifier;
      this.offset = offset;
      this.menuColors = menuColors;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   public Object invoke(Object composer, Object flags) {
      composer = (Composer)composer;
      ((Integer)flags).intValue();
      // Setting the lowest bit forces the callee to recompose rather than skip; the incoming flags
      // value above is only unboxed and then ignored.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      UserIdMessageSupplier.DropdownMenuPopup_ILWXrKs(this.expanded, this.onDismissRequest, this.modifier, this.offset, this.menuColors, this.content, (Composer)composer, updatedFlags, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}
