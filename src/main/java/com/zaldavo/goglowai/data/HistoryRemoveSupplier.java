/*
 * Stateless supplier calling SearchHistoryDataStore$removeSearchHistory$2.parseErrorMessage on
 * each invoke.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class HistoryRemoveSupplier implements Function0 {
   @Override
   public final Object invoke() {
      return SearchHistoryDataStore$removeSearchHistory$2.parseErrorMessage();
   }
}
