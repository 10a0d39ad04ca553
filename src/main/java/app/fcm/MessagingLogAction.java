/*
 * Builds a message around v when invoke() runs: classId 0 gives the token update text, 1 passes v
 * between two fixed parts to MessageFormatter.concat, and any other id uses the default prefix.
 */
package app.fcm;

import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class MessagingLogAction implements Function0<Object> {
   public final int classId;
   /**
    * Text inserted into every branch's message.
    */
   public final String v;

   public MessagingLogAction(String str, int i) {
      this.classId = i;
      this.v = str;
   }

   @Override
   public final Object invoke() {
      switch (classId) {
         case 0:
            MiraFirebaseMessagingService.Companion companion = MiraFirebaseMessagingService.Companion;
            return MessageFormatter.formatPair("Updating FCM token: ", this.v);
         case 1:
            return MessageFormatter.concat("[RC][", this.v, "] App Check Token \u5df2\u5c31\u7eea");
         default:
            return MessageFormatter.formatPair("\u274c \u65e0\u6548\u7684\u89c6\u9891URL\u683c\u5f0f: ", this.v);
      }
   }
}
