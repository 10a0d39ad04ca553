/*
 * Stateless supplier that calls SearchHistoryDataStore$addSearchHistory$2.parseErrorMessage on
 * each invoke.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class HistoryAddSupplier implements Function0 {
   @Override
   public final Object invoke() {
      return SearchHistoryDataStore$addSearchHistory$2.parseErrorMessage();
   }
}
