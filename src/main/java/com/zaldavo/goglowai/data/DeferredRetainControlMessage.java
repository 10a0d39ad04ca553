/*
 * Produces one of two results from a name, a payload and an enabled flag, but only when invoke
 * runs. The chosen constructor fixes both kind and the payload type, so the casts in invoke always
 * line up.
 */
package com.zaldavo.goglowai.data;

import app.compose.runtime.MessageFormatter;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class DeferredRetainControlMessage implements Function0 {
   public final int kind;
   public final String name;
   public final Object payload;
   public final boolean enabled;

   public DeferredRetainControlMessage(boolean enabled, String name, List payload) {
      super();
      this.kind = 0;
      this.enabled = enabled;
      this.name = name;
      this.payload = payload;
   }

   public DeferredRetainControlMessage(String name, String payload, boolean enabled) {
      super();
      this.kind = 1;
      this.name = name;
      this.payload = payload;
      this.enabled = enabled;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            List items = (List)this.payload;
            return TemplateRepository.filterDebugMessage$lambda$0(this.name, items, this.enabled);
         default:
            String notShowRetainVersion = (String)this.payload;
            // With name "5", payload "3" and enabled true, concat receives the two labelled pieces
            // with "5" and "3" after them, then true is appended to its result before toString.
            return MessageFormatter.concat("Retain control update: currentVersion=", this.name, ", notShowRetainVersion=", notShowRetainVersion, ", enabled=").append(this.enabled).toString();
      }
   }
}
