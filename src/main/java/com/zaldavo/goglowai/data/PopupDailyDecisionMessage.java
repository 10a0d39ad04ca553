/*
 * Captures a label, count and flag in final fields and builds the daily popup decision text only
 * on invoke, forwarding all three in constructor order to describeDailyDecision.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class PopupDailyDecisionMessage implements Function0 {
   public final String label;
   public final long count;
   public final boolean flag;

   public PopupDailyDecisionMessage(String label, long count, boolean flag) {
      this.label = label;
      this.count = count;
      this.flag = flag;
   }

   @Override
   public final Object invoke() {
      String label = this.label;
      return PopupDisplayManager.describeDailyDecision(label, this.count, this.flag);
   }
}
