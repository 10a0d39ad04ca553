/*
 * Two-way deferred message that always passes the stored label first. Kind 0 treats the payload as
 * a String value for the unknown-rule description, and any other kind treats it as an Exception
 * for the hairstyle color-load failure text.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.viewmodels.HairstyleStudioViewModel;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class HairstyleErrorTask implements Function0 {
   public final String label;
   public final Serializable payload;
   public final int kind;

   public HairstyleErrorTask(int kind, Serializable payload, String label) {
      this.kind = kind;
      this.label = label;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      // The label is forwarded unchanged in both branches; only the payload's cast type differs.
      switch (this.kind) {
         case 0:
            String value = (String)this.payload;
            return PopupDisplayManager.describeUnknownRule(this.label, value);
         // Every kind other than 0, negatives included, takes this branch.
         default:
            Exception error = (Exception)this.payload;
            return HairstyleStudioViewModel.colorLoadFailureMessage(this.label, error);
      }
   }
}
