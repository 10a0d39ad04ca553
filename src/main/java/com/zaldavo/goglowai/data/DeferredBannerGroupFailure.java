/*
 * Stores an exception and a kind, and on invoke passes the exception to one of two static helpers,
 * returning that helper's result unchanged.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class DeferredBannerGroupFailure implements Function0 {
   public final int kind;
   public final Exception error;

   /**
    * The argument order here is error then kind, unlike the classes in this package that take kind
    * first.
    */
   public DeferredBannerGroupFailure(Exception error, int kind) {
      super();
      this.kind = kind;
      this.error = error;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return TemplateRepository$getAllBannerGroupsFromServer$2.cancelledMessage$lambda$0(this.error);
         default:
            return ImageUploadManager.describeMetadataUpdateError$lambda$0(this.error);
      }
   }
}
