/*
 * Supplies a message chosen by classId when invoke() runs: ids 0 and 1 return fixed strings, and
 * every other id, including negatives, returns NotificationViewModel.initMessage().
 */
package app.fcm;

import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel;

import kotlin.jvm.functions.Function0;

public final class ChannelCreatedAction implements Function0<Object> {
   /**
    * Fixed at construction, so each call to invoke() on one instance takes the same branch.
    */
   public final int classId;

   public ChannelCreatedAction(int i) {
      this.classId = i;
   }

   @Override
   public final Object invoke() {
      switch (classId) {
         case 0:
            MiraFirebaseMessagingService.Companion companion = MiraFirebaseMessagingService.Companion;
            return "Notification channel created";
         case 1:
            return "[RC][登出异常] RevenueCat登出异常";
         default:
            return NotificationViewModel.initMessage();
      }
   }
}
