/*
 * Packs five unrelated zero-argument actions into one Function0 class: kind picks the branch, and
 * each branch casts the single captured target to the type it needs and returns a converted value
 * or a formatted message.
 */
package app.ui;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.zaldavo.goglowai.ads.RewardedAdViewModel;

import app.compose.runtime.MessageFormatter;
import app.device.messages.PagePlayerPool;

import kotlin.jvm.functions.Function0;

public final class ActionLambda3 implements Function0 {
   /**
    * Values 0 to 3 pick their own case; any other value runs the default, which requires target to
    * be a String.
    */
   public final int kind;
   public final Object target;

   public ActionLambda3(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return TopAppBarKt.defaults.toDp(((Number)((Function0)this.target).invoke()).floatValue());
      case 1:
         return MessageFormatter.format("保存图片失败: ", ((Exception)this.target).getMessage());
      case 2:
         return com.google.android.gms.internal.ads.b_2.a(((PagePlayerPool)this.target).activePlayers.size(), "页面池直接释放播放器，使用中: ");
      case 3:
         return RewardedAdViewModel.describeReward((RewardItem)this.target);
      default:
         return MessageFormatter.format("[收藏][失败] 用户未登录，无法移除收藏 | templateId=", (String)this.target);
      }
   }
}
