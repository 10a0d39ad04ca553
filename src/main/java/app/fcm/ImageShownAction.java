/*
 * Returns one of two fixed strings: the image-shown text for classId 0, and the other string for
 * every nonzero id, including negatives.
 */
package app.fcm;

import kotlin.jvm.functions.Function0;

public final class ImageShownAction implements Function0<Object> {
   public final int classId;

   public ImageShownAction(int i) {
      this.classId = i;
   }

   @Override
   public final Object invoke() {
      if (classId == 0) {
         return "Notification with image shown successfully";
      } else {
         return "AppsFlyer 延迟深度链接已处理过，跳过";
      }
   }
}
