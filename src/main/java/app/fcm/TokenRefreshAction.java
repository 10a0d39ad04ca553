/*
 * Builds a token message from value when invoke() runs: classId 0 passes it to formatPair with the
 * refreshed-token prefix, and every other id delegates to
 * NotificationViewModel.tokenObtainedMessage.
 */
package app.fcm;

import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class TokenRefreshAction implements Function0<Object> {
   public final int classId;
   /**
    * Token text reported by both branches, passed on as given, including null.
    */
   public final String value;

   public TokenRefreshAction(String str, int i) {
      this.classId = i;
      this.value = str;
   }

   @Override
   public final Object invoke() {
      switch (classId) {
         case 0:
            MiraFirebaseMessagingService.Companion companion = MiraFirebaseMessagingService.Companion;
            return MessageFormatter.formatPair("Refreshed token: ", this.value);
         default:
            return NotificationViewModel.tokenObtainedMessage(this.value);
      }
   }
}
