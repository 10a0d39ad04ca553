/*
 * Defers a three-argument static call chosen by kind. Kind 0 forwards three Strings to an
 * ImageUploadManager helper; any other kind forwards a coroutine scope, a Compose State and a
 * MovieMakerViewModel to a MovieMakerScreenKt helper.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.screens.MovieMakerScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class DeferredScreenCall implements Function0 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * The constructor does not check these objects, so they must match the types cast in invoke for
    * the given kind, or invoke throws ClassCastException.
    */
   public DeferredScreenCall(Object first, Object second, Object third, int kind) {
      super();
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ImageUploadManager.describeFileOwnershipConflict$lambda$2((String)this.first, (String)this.second, (String)this.third);
         default:
            return MovieMakerScreenKt.generatePromptIfNotEmpty$lambda$55$lambda$54$lambda$53((CoroutineScope)this.first, (State)this.second, (MovieMakerViewModel)this.third);
      }
   }
}
