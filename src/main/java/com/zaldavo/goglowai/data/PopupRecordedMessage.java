/*
 * Holds a label and a count and builds the popup-recorded text on invoke by passing both, label
 * first, to describePopupRecorded.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class PopupRecordedMessage implements Function0 {
   public final String label;
   public final long count;

   public PopupRecordedMessage(String label, long count) {
      this.label = label;
      this.count = count;
   }

   @Override
   public final Object invoke() {
      String label = this.label;
      return PopupDisplayManager.describePopupRecorded(label, this.count);
   }
}
