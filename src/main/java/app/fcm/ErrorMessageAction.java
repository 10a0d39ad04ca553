/*
 * Produces one of five results chosen by classId when invoke() runs; value must have the type its
 * branch casts to, and ids above 3 or below 0 use the default branch, which needs a Function1.
 */
package app.fcm;

import com.zaldavo.goglowai.data.SubscriptionService;
import com.zaldavo.goglowai.data.upload.SubscriptionCheckContext;
import com.zaldavo.goglowai.data.upload.TaskCreator;
import com.zaldavo.goglowai.ui.screens.InputScreenKt;
import com.revenuecat.purchases.CustomerInfo;

import app.callbacks2.s_2;
import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ErrorMessageAction implements Function0<Object> {
   public final int classId;
   public final Object value;

   public ErrorMessageAction(Object obj, int i) {
      this.classId = i;
      this.value = obj;
   }

   @Override
   public final Object invoke() {
      Object message;
      switch (classId) {
         case 0:
            // The result must be a Throwable or null; a null result or a null getMessage() both
            // give the fallback text "Unknown error".
            message = s_2.a(this.value);
            return message != null && (message = ((Throwable)message).getMessage()) != null? message : "Unknown error";
         case 1:
            return MessageFormatter.formatPair("[RC][初始化] 配置RevenueCat用户ID | uid=", (String)this.value);
         case 2:
            return SubscriptionService.describeActiveEntitlements((CustomerInfo)this.value);
         case 3:
            return TaskCreator.describeHairTask((SubscriptionCheckContext) this.value);
         default:
            // Unlike the other branches, this passes value as a Function1 and returns whatever
            // InputScreenKt.invokeWithFalse returns.
            return InputScreenKt.invokeWithFalse((Function1)this.value);
      }
   }
}
