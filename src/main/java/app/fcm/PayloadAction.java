/*
 * Builds one of six messages chosen by classId when invoke() runs, casting value to the type its
 * branch reads; ids outside 0 to 4 use the default, which expects a Uri and reports its path.
 */
package app.fcm;

import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.zaldavo.goglowai.data.SubscriptionService;
import com.zaldavo.goglowai.data.TaskCreationResult;
import com.zaldavo.goglowai.data.upload.TaskCreator;
import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class PayloadAction implements Function0<Object> {
   public final int classId;
   public final Object value;

   public PayloadAction(Object obj, int i) {
      this.classId = i;
      this.value = obj;
   }

   @Override
   public final Object invoke() {
      switch (classId) {
         case 0:
            MiraFirebaseMessagingService.Companion companion = MiraFirebaseMessagingService.Companion;
            // String concatenation turns the data map into text, so its entries appear in the
            // map's own toString form.
            return "Message data payload: " + ((RemoteMessage)this.value).getData();
         case 1:
            return MessageFormatter.formatPair("保存视频到外部存储失败: ", ((Exception)this.value).getMessage());
         case 2:
            return SubscriptionService.logMessageFor((String)this.value);
         case 3:
            return TaskCreator.describePhotoDanceSuccess((TaskCreationResult.PhotoDanceSuccess) this.value);
         case 4:
            // Only this branch passes value uncast, so a value of any type reaches
            // tokenStoreFailedMessage.
            return NotificationViewModel.tokenStoreFailedMessage(this.value);
         default:
            return MessageFormatter.formatPair("DeepLinkManager: AppsFlyer OneLink 路径未识别 -> ", ((Uri)this.value).getPath());
      }
   }
}
