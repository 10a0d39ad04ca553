/*
 * One Function0 class covering five suppliers chosen by kind: a clamped Dp size, three formatted
 * or described messages and a call on a channel; each casts the captured target to the type its
 * case needs.
 */
package app.ui;

import androidx.compose.foundation.gestures.MouseWheelScrollingLogic;

import app.compose.FloatSupplier;
import app.compose.LimitsHolder;
import app.compose.runtime.MessageFormatter;

import com.google.firebase.auth.FirebaseUser;
import com.zaldavo.goglowai.data.Photo;
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.Channel;

import androidx.compose.ui.unit.Dp;
import app.math.FloatMath;

public final class SupplierLambda2 implements Function0 {
   public final int kind;
   public final Object target;

   public SupplierLambda2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public Object invoke() {
      switch(this.kind) {
      case 0:
         FloatSupplier supplier = (FloatSupplier)this.target;
         // Reads the supplier on every call and passes it with LimitsHolder.min and max to
         // FloatMath.clamp, wrapping the result in Dp.
         return new Dp(FloatMath.clamp(LimitsHolder.min, LimitsHolder.max, supplier.invoke()));
      case 1:
         return MessageFormatter.format("保存图片失败: ", ((Exception)this.target).getMessage());
      case 2:
         return MouseWheelScrollingLogic.b((Channel)this.target);
      case 3:
         return PhotoSelectionViewModel.describeSetPreviewPhoto((Photo)this.target);
      default:
         return MessageFormatter.format("[Auth][账户冲突解决] authState已立即更新 | isAnonymous=", ((FirebaseUser)this.target).isAnonymous());
      }
   }
}
