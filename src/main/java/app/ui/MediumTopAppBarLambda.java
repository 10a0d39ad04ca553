/*
 * Captures the arguments of a MediumFlexibleTopAppBar call, including its scroll behaviour and
 * state, and replays them with a fresh Composer, keeping two change words of which only the first
 * is forced.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.TopAppBarColors;

import androidx.compose.foundation.layout.WindowInsets;

import kotlin.jvm.functions.Function2;

public final class MediumTopAppBarLambda implements Function2 {
   public final Function2 title;
   public final Modifier modifier;
   public final Function2 subtitle;
   public final Function2 navigationIcon;
   public final Function3 actions;
   public final TopAppBarColors colors;
   public final float collapsedHeight;
   public final float expandedHeight;
   public final WindowInsets windowInsets;
   public final TopAppBarState topAppBarState;
   public final ScrollBehavior scrollBehavior;
   /**
    * First change word; it describes the first ten parameters, since each takes three bits after
    * the force bit.
    */
   public final int changed;
   /**
    * Eleven parameters at three bits each, after the force bit, overflow one int, so this second
    * word carries the last one, scrollBehavior.
    */
   public final int changed1;
   public final int defaults;

   public MediumTopAppBarLambda(Function2 title, Modifier modifier, Function2 subtitle, Function2 navigationIcon, Function3 actions, TopAppBarColors colors, float collapsedHeight, float expandedHeight, WindowInsets windowInsets, TopAppBarState topAppBarState, ScrollBehavior scrollBehavior, int changed, int changed1, int defaults) {
      this.title = title;
      this.modifier = modifier;
      this.subtitle = subtitle;
      this.navigationIcon = navigationIcon;
      this.actions = actions;
      this.colors = colors;
      this.collapsedHeight = collapsedHeight;
      this.expandedHeight = expandedHeight;
      this.windowInsets = windowInsets;
      this.topAppBarState = topAppBarState;
      this.scrollBehavior = scrollBehavior;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaults = defaults;
   }

   public Object invoke(Object composer, Object flags) {
      composer = (Composer)composer;
      ((Integer)flags).intValue();
      // Forced so the bar recomposes on replay; the flags passed to invoke are unboxed and
      // dropped.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // No force bit here: it lives only in the first word.
      int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      TopAppBarKt.MediumFlexibleTopAppBar_eXZ4JBQ(this.title, this.modifier, this.subtitle, this.navigationIcon, this.actions, this.colors, this.collapsedHeight, this.expandedHeight, this.windowInsets, this.topAppBarState, this.scrollBehavior, (Composer)composer, updatedFlags, updatedFlags1, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}
