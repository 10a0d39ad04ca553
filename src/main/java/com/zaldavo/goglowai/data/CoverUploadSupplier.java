/*
 * Stateless supplier returning uploadStartMessage's result on each invoke.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class CoverUploadSupplier implements Function0 {
   @Override
   public final Object invoke() {
      return UploadVideoWithCoverKt.uploadStartMessage();
   }
}
