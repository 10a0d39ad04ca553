/*
 * Keeps a cache key and a millisecond timestamp, and on invoke passes both to an
 * ImageUploadManager helper.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class DeferredImageLookup implements Function0 {
   public final String cacheKey;
   public final long timestampMillis;

   public DeferredImageLookup(String cacheKey, long timestampMillis) {
      super();
      this.cacheKey = cacheKey;
      this.timestampMillis = timestampMillis;
   }

   @Override
   public final Object invoke() {
      String cacheKey = this.cacheKey;
      // The helper takes the timestamp first and the key second, the reverse of the constructor
      // order.
      return ImageUploadManager.describeVideoUploadStart$lambda$1(this.timestampMillis, cacheKey);
   }
}
