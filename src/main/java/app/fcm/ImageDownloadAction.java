/*
 * Builds a message from value when invoke() runs: classId 0 passes it to
 * MessageFormatter.formatPair with the download prefix, and every other id passes it with the
 * deep-link prefix.
 */
package app.fcm;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class ImageDownloadAction implements Function0<Object> {
   public final int classId;
   public final String value;

   public ImageDownloadAction(String str, int i) {
      this.classId = i;
      this.value = str;
   }

   @Override
   public final Object invoke() {
      switch (classId) {
         case 0:
            return MessageFormatter.formatPair("Downloading notification image: ", this.value);
         default:
            return MessageFormatter.formatPair("DeepLinkManager: 处理 Facebook 延迟深度链接 -> ", this.value);
      }
   }
}
