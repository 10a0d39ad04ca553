/*
 * Deferred upload log text: invoke passes count then label to describeUploadVideo, the reverse of
 * the constructor's label-then-count order.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class PhotoUploadTask implements Function0 {
   public final String label;
   public final long count;

   public PhotoUploadTask(String label, long count) {
      this.label = label;
      this.count = count;
   }

   @Override
   public final Object invoke() {
      String label = this.label;
      return PhotoUploadServiceKt.describeUploadVideo(this.count, label);
   }
}
