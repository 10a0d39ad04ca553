/*
 * Stores a name, a list and an extra object, and on invoke passes all three to one of two static
 * helpers chosen by kind.
 */
package com.zaldavo.goglowai.data;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class DeferredPhotoRecord implements Function0 {
   public final int kind;
   public final String name;
   public final List items;
   public final Object extra;

   public DeferredPhotoRecord(String name, List items, Object extra, int kind) {
      super();
      this.kind = kind;
      this.name = name;
      this.items = items;
      this.extra = extra;
   }

   @Override
   public final Object invoke() {
      // The extra object must be a Long for kind 0 and a List for any other kind; name and items
      // are passed through without a cast.
      switch (this.kind) {
         case 0:
            Long timestamp = (Long)this.extra;
            return PhotoUploadService.describeOutfitTask$lambda$2(this.name, this.items, timestamp);
         default:
            List extraItems = (List)this.extra;
            return UserDocumentService.buildOnboardingSuccessMessage$lambda$0(this.name, this.items, extraItems);
      }
   }
}
