/*
 * Holds only a kind and, on invoke, runs one of two no-argument static calls: kind 0 goes to
 * PhotoUploadService and any other kind goes to SearchScreenKt.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.screens.SearchScreenKt;

import kotlin.jvm.functions.Function0;

public final class DeferredPhotoFetch implements Function0 {
   public final int kind;

   public DeferredPhotoFetch(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return PhotoUploadService.videoStartMessage$lambda$0();
         default:
            return SearchScreenKt.searchAction$lambda$0();
      }
   }
}
