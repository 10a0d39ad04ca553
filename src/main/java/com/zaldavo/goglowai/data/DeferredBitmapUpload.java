/*
 * Defers one of two single-argument static calls until invoke, choosing the call by kind and
 * passing it the one stored object.
 */
package com.zaldavo.goglowai.data;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function0;

public final class DeferredBitmapUpload implements Function0 {
   public final int kind;
   public final Object bitmap;

   public DeferredBitmapUpload(Object bitmap, int kind) {
      super();
      this.kind = kind;
      this.bitmap = bitmap;
   }

   @Override
   public final Object invoke() {
      // Despite the field name, only kind 0 expects a Bitmap; every other kind casts the same
      // object to Exception.
      switch (this.kind) {
         case 0:
            return ImageUploadManager$uploadImage$2.invokeSuspend$lambda$3((Bitmap)this.bitmap);
         default:
            return TemplateRepository$getAllDisplayItemsFromServer$2.cacheFallbackFailureMessage$lambda$1$lambda$0((Exception)this.bitmap);
      }
   }
}
