/*
 * Returns a fixed result chosen by classId when invoke() runs: a message for 0, Boolean.TRUE for
 * 1, and a Crashlytics failure message for every other id.
 */
package app.fcm;

import D.L0_2;

import com.zaldavo.goglowai.MiraApplication;
import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;

import kotlin.jvm.functions.Function0;

public final class SimpleLogAction implements Function0<Object> {
   public final int classId;

   public SimpleLogAction(int i) {
      this.classId = i;
   }

   @Override
   public final Object invoke() {
      switch (classId) {
         case 0:
            MiraFirebaseMessagingService.Companion companion = MiraFirebaseMessagingService.Companion;
            return "No authenticated user, FCM token not saved";
         case 1:
            L0_2 instance = L0_2.a;
            // The only branch that returns a Boolean rather than text, so callers must not assume
            // a String.
            return Boolean.TRUE;
         default:
            MiraApplication.Companion applicationCompanion = MiraApplication.Companion;
            return "Failed to report DataStore recovery to Crashlytics";
      }
   }
}
