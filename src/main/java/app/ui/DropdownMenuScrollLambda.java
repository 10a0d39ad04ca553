/*
 * Stores the arguments of one DropdownMenu call, including a ScrollState, so Compose can replay
 * the call with a fresh Composer; invoke passes them on in the same order the constructor took
 * them.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.window.PopupProperties;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuScrollLambda implements Function2 {
   public final boolean expanded;
   public final Function0 onDismissRequest;
   public final Modifier modifier;
   public final long offset;
   public final ScrollState scrollState;
   public final PopupProperties menuColors;
   public final Function3 content;
   /**
    * The change bits from the first call; defaults marks which parameters were left to their
    * default values.
    */
   public final int changed;
   public final int defaults;

   public DropdownMenuScrollLambda(boolean expanded, Function0 onDismissRequest, Modifier modifier, long offset, ScrollState scrollState, PopupProperties menuColors, Function3 content, int changed, int defaults) {
      this.expanded = expanded;
      this.onDismissRequest = onDismissRequest;
      this.modifier = modifier;
      this.offset = offset;
      this.scrollState = scrollState;
      this.menuColors = menuColors;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   public Object invoke(Object composer, Object flags) {
      composer = (Composer)composer;
      ((Integer)flags).intValue();
      // ORing in 1 sets the force bit so the replayed DropdownMenu does not skip; the flags
      // argument is unboxed only to check it is an Integer and is otherwise unused.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      UserIdMessageSupplier.DropdownMenu_4kj__NE(this.expanded, this.onDismissRequest, this.modifier, this.offset, this.scrollState, this.menuColors, this.content, (Composer)composer, updatedFlags, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}
