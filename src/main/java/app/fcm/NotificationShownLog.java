/*
 * Builds a log line from a notification's title, body and whether it carried an image, evaluated
 * only when invoke() runs.
 */
package app.fcm;

import android.graphics.Bitmap;

import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class NotificationShownLog implements Function0<Object> {
   public final String title;
   public final String body;
   public final Bitmap image;

   /**
    * The argument order is image, title, body, unlike the field order, so swapping title and body
    * still compiles.
    */
   public NotificationShownLog(Bitmap image, String title, String body) {
      this.title = title;
      this.body = body;
      this.image = image;
   }

   @Override
   public final Object invoke() {
      MiraFirebaseMessagingService.Companion companion = MiraFirebaseMessagingService.Companion;
      return MessageFormatter.concatToBuilder("Notification shown: ", this.title, " - ", this.body, ", with image: ").append(this.image != null).toString();
   }
}
