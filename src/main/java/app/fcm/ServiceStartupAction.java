/*
 * Returns one of six results chosen by classId when invoke() runs. Most are messages, but id 1
 * returns g7_2.c_2.a and id 2 returns a new DefaultState(0) on every call, so callers get an
 * Object of varying type.
 */
package app.fcm;

import D.g7_2;

import com.zaldavo.goglowai.data.SubscriptionService;
import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;
import com.zaldavo.goglowai.ui.screens.SimpleVideoEditFramesKt;

import state.DefaultState;

import kotlin.jvm.functions.Function0;

public final class ServiceStartupAction implements Function0<Object> {
   public final int classId;

   public ServiceStartupAction(int i) {
      this.classId = i;
   }

   @Override
   public final Object invoke() {
      switch (classId) {
         case 0:
            MiraFirebaseMessagingService.Companion companion = MiraFirebaseMessagingService.Companion;
            return "FCM Service created";
         case 1:
            return g7_2.c_2.a;
         case 2:
            return new DefaultState(0);
         case 3:
            return "⚠️ 视频缩略图提取失败，返回null";
         case 4:
            return SubscriptionService.describeNoneResultOnEmpty();
         default:
            // Reached by id 5 and by every id outside 0 to 4, including negatives.
            return SimpleVideoEditFramesKt.getExtractFailureMessage();
      }
   }
}
