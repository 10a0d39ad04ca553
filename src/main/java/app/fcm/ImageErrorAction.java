/*
 * Returns one of two fixed strings: the image-loading error for classId 0, and the other string
 * for every nonzero id.
 */
package app.fcm;

import kotlin.jvm.functions.Function0;

public final class ImageErrorAction implements Function0<Object> {
   public final int classId;

   public ImageErrorAction(int i) {
      this.classId = i;
   }

   @Override
   public final Object invoke() {
      if (classId == 0) {
         return "Error loading notification image";
      } else {
         return "[Auth][账户冲突解决] 用户确认账户冲突，执行账户切换";
      }
   }
}
