/*
 * Stores a label, count and flag and, on invoke, passes them in that order to
 * describeOnceDecision, so the text is built only when requested.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class PopupOnceDecisionMessage implements Function0 {
   public final String label;
   public final long count;
   public final boolean flag;

   public PopupOnceDecisionMessage(String label, long count, boolean flag) {
      this.label = label;
      this.count = count;
      this.flag = flag;
   }

   @Override
   public final Object invoke() {
      String label = this.label;
      return PopupDisplayManager.describeOnceDecision(label, this.count, this.flag);
   }
}
