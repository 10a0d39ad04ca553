/*
 * One Function0 class serving six actions chosen by kind; each casts the captured target, case 0
 * dismisses a BottomSheetHandle and returns Unit, and the others return whatever their helper or
 * formatter yields.
 */
package app.ui;

import androidx.compose.foundation.ScrollNode;
import androidx.navigation.NavController;

import com.zaldavo.goglowai.data.Template;
import com.zaldavo.goglowai.ui.components.GenerateActionContentKt;
import com.zaldavo.goglowai.ui.screens.CoinPurchaseScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.ImageCreatorViewModel;
import com.revenuecat.purchases.EntitlementInfo;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.MessageFormatter;

public final class DismissLambda implements Function0 {
   /**
    * Any value above 4, or below 0, reaches the default, so target must then be an Exception.
    */
   public final int kind;
   public final Object target;

   public DismissLambda(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public Object invoke() {
      switch(this.kind) {
      case 0:
         ((BottomSheetHandle)this.target).dismiss();
         // Function0 needs a return object, so Unit follows the dismissal.
         return kotlin.Unit.INSTANCE;
      case 1:
         return MessageFormatter.format("  - 是否活跃: ", ((EntitlementInfo)this.target).isActive());
      case 2:
         return ScrollNode.K((ScrollNode)this.target);
      case 3:
         return GenerateActionContentKt.describeTemplate((Template)this.target);
      case 4:
         return CoinPurchaseScreenKt.navigateBack((NavController)this.target);
      default:
         return ImageCreatorViewModel.formatCallError((Exception)this.target);
      }
   }
}
