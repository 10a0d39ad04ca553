/*
 * Packs the arguments of one of two deferred calls into shared Object fields and replays them on
 * invoke. Each constructor fixes kind, so the stored types match the casts in the branch that kind
 * selects. The first constructor leads to PhotoUploadService and the second to
 * SearchResultTemplateCardKt.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.components.SearchResultTemplateCardKt;
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class DeferredPhotoUpload implements Function0 {
   public final int kind;
   public final Object owner;
   public final String label;
   public final Object template;
   public final Object callback;

   /**
    * In the kind 0 form, despite the field names, template holds a List, callback holds a Long and
    * owner holds a String.
    */
   public DeferredPhotoUpload(String label, String owner, List template, Long callback) {
      super();
      this.kind = 0;
      this.label = label;
      this.template = template;
      this.callback = callback;
      this.owner = owner;
   }

   /**
    * In the kind 1 form, the three objects keep their declared types and invoke casts them back to
    * those same types.
    */
   public DeferredPhotoUpload(AnalyticsViewModel owner, String label, Template template, Function0 callback) {
      super();
      this.kind = 1;
      this.owner = owner;
      this.label = label;
      this.template = template;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            List items = (List)this.template;
            Long timestamp = (Long)this.callback;
            String ownerId = (String)this.owner;
            return PhotoUploadService.describeMakeupTask$lambda$3(this.label, ownerId, items, timestamp);
         default:
            AnalyticsViewModel viewModel = (AnalyticsViewModel)this.owner;
            Template clickedTemplate = (Template)this.template;
            Function0 onClick = (Function0)this.callback;
            return SearchResultTemplateCardKt.logTemplateClick$lambda$12(viewModel, this.label, clickedTemplate, onClick);
      }
   }
}
