/*
 * Stateless supplier calling SearchHistoryDataStore$clearAllHistory$2.clearHistoryMessage on each
 * invoke.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class HistoryClearSupplier implements Function0 {
   @Override
   public final Object invoke() {
      return SearchHistoryDataStore$clearAllHistory$2.clearHistoryMessage();
   }
}
