/*
 * Two one-argument callbacks chosen by kind: case 0 accepts any sheet value by returning true, and
 * any other kind scales a Float drag offset through the login overlay helper.
 */
package app.ui;

import com.zaldavo.goglowai.ui.components.LoginCelebrationOverlayKt;

import kotlin.jvm.functions.Function1;

public final class OverlayLambda implements Function1 {
   public final int kind;

   public OverlayLambda(int kind) {
      this.kind = kind;
   }

   public Object invoke(Object argument) {
      switch(this.kind) {
      case 0:
         SheetValue sheetValue = (SheetValue)argument;
         float threshold = ModalBottomSheetKt.sheetDragThreshold;
         return true;
      default:
         return LoginCelebrationOverlayKt.scaleDragOffset((Float)argument);
      }
   }
}
