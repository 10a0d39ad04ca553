/*
 * Three-way supplier chosen by kind: 0 returns the empty word-list message, 1 returns the
 * subscription status message, and every other value returns TaskResultActionButtonsKt.noOpFirst's
 * result.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.data.upload.SubscriptionStatusChecker;
import com.zaldavo.goglowai.ui.components.TaskResultActionButtonsKt;

import kotlin.jvm.functions.Function0;

public final class WordListStatusActionSupplier implements Function0 {
   public final int kind;

   public WordListStatusActionSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return SensitiveWordRepository.emptyWordListMessage();
         case 1:
            return SubscriptionStatusChecker.statusMessage();
         // Covers kinds 2 and above as well as negatives, so any unexpected kind ends up here.
         default:
            return TaskResultActionButtonsKt.noOpFirst();
      }
   }
}
