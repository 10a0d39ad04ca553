/*
 * Builds one of four messages chosen by classId when invoke() runs, casting value to the type its
 * branch reads: a notification, a Uri, a task error or the application. Ids outside 0 to 2 reach
 * the default and need a MiraApplication. A null value throws NullPointerException in the
 * notification and application branches.
 */
package app.fcm;

import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.zaldavo.goglowai.MiraApplication;
import com.zaldavo.goglowai.data.TaskCreationResult;
import com.zaldavo.goglowai.data.upload.TaskCreator;
import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;

import media.ExifReader;
import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class InitAction implements Function0<Object> {
   public final int classId;
   public final Object value;

   public InitAction(Object obj, int i) {
      this.classId = i;
      this.value = obj;
   }

   @Override
   public final Object invoke() {
      switch (classId) {
         case 0:
            RemoteMessage.Notification notification = (RemoteMessage.Notification) this.value;
            MiraFirebaseMessagingService.Companion companion = MiraFirebaseMessagingService.Companion;
            return MessageFormatter.formatPair("Message Notification Body: ", notification.getBody());
         case 1:
            Uri mediaUri = (Uri) this.value;
            return ExifReader.logWithUri(mediaUri, "视频已保存到MediaStore: ");
         case 2:
            return TaskCreator.describeError((TaskCreationResult.Error) this.value);
         default:
            MiraApplication application = (MiraApplication) this.value;
            MiraApplication.Companion applicationCompanion = MiraApplication.Companion;
            // The process name comes from the MiraApplication instance in value and is placed
            // between the opening text and the closing parenthesis.
            return MessageFormatter.concat("GoGlow应用初始化完成（子进程: ", application.getCurrentProcessName(), "）");
      }
   }
}
