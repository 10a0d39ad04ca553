/*
 * Stateless supplier calling getStepFourLogMessage on every invoke and returning its result.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class UploadStepFourMessage implements Function0 {
   @Override
   public final Object invoke() {
      return ImageUploadManagerUploadImageStepsKt.getStepFourLogMessage();
   }
}
