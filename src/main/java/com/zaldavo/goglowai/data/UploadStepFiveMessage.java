/*
 * Stateless supplier calling getStepFiveLogMessage on every invoke and returning its result.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class UploadStepFiveMessage implements Function0 {
   @Override
   public final Object invoke() {
      return ImageUploadManagerUploadImageStepsKt.getStepFiveLogMessage();
   }
}
