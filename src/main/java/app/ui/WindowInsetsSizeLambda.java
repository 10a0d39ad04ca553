/*
 * A Function3 serving two uses by kind: kind 0 treats its arguments as scope, composer and flags
 * for ComposeLambdas.renderSlotD, and any other kind passes window insets, layout direction and
 * density to WindowInsetsSizeKt.d.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsSizeKt;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class WindowInsetsSizeLambda implements Function3 {
   public final int kind;

   public WindowInsetsSizeLambda(int kind) {
      this.kind = kind;
   }

   public Object invoke(Object first, Object second, Object third) {
      switch(this.kind) {
      case 0:
         return ComposeLambdas.renderSlotD((RowScope)first, (Composer)second, (Integer)third);
      default:
         return WindowInsetsSizeKt.d((WindowInsets)first, (LayoutDirection)second, (Density)third);
      }
   }
}
