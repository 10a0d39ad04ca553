/*
 * Returns a message chosen by classId when invoke() runs: ids 0 and 1 give fixed strings, 2 calls
 * SubscriptionService.describeActiveResult(), and any other id gives the default string.
 */
package app.fcm;

import com.zaldavo.goglowai.data.SubscriptionService;

import kotlin.jvm.functions.Function0;

public final class FailureAction implements Function0<Object> {
   public final int classId;

   public FailureAction(int i) {
      this.classId = i;
   }

   @Override
   public final Object invoke() {
      switch (classId) {
         case 0:
            return "Failed to download notification image";
         case 1:
            return "[RC][初始化] 已启用设备标识符收集 (GPS Ad ID 和 IP)";
         case 2:
            return SubscriptionService.describeActiveResult();
         default:
            return "DeepLinkManager: 解析 Facebook 延迟深度链接失败";
      }
   }
}
