/*
 * Builds one of six messages chosen by classId when invoke() runs, reading value as the type that
 * branch expects. Ids 0 to 4 each have their own branch, and any other id falls to the default,
 * which treats value as a Uri. A value of the wrong type fails with ClassCastException only at
 * invoke(), not at construction.
 */
package app.fcm;

import android.net.Uri;

import androidx.compose.foundation.text.selection.SelectionManager;

import com.google.firebase.messaging.RemoteMessage;
import com.zaldavo.goglowai.data.TaskCreationResult;
import com.zaldavo.goglowai.data.upload.TaskCreator;
import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;

import media.ExifReader;
import app.compose.runtime.MessageFormatter;

import java.io.File;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class DeepLinkAction implements Function0<Object> {
   public final int classId;
   /**
    * Input for the chosen branch; its required type depends on classId, for example RemoteMessage
    * for 0 and File for 2.
    */
   public final Object value;

   public DeepLinkAction(Object obj, int i) {
      this.classId = i;
      this.value = obj;
   }

   @Override
   public final Object invoke() {
      switch (classId) {
         case 0:
            RemoteMessage message = (RemoteMessage) this.value;
            MiraFirebaseMessagingService.Companion companion = MiraFirebaseMessagingService.Companion;
            return MessageFormatter.formatPair("From: ", message.getFrom());
         case 1:
            // A null value passes the cast, and the concatenation prints null.
            return "[RC][营销数据] 营销活动数据已设置到RevenueCat | attributes=" + (LinkedHashMap)this.value;
         case 2:
            File file = (File) this.value;
            return MessageFormatter.formatPair("视频已保存到外部存储: ", file.getAbsolutePath());
         case 3:
            return SelectionManager.i((SelectionManager)this.value);
         case 4:
            return TaskCreator.describeMakeupSuccess((TaskCreationResult.MakeupSuccess) this.value);
         default:
            Uri uri = (Uri) this.value;
            return ExifReader.logWithUri(uri, "DeepLinkManager: \u5904\u7406\u666e\u901a\u6df1\u5ea6\u94fe\u63a5 -> ");
      }
   }
}
