/*
 * Builds a message when invoke() runs by casting value to the type of the branch classId selects
 * and handing it to a formatter or describer.
 */
package app.fcm;

import com.zaldavo.goglowai.data.Photo;
import com.zaldavo.goglowai.data.TaskCreationResult;
import com.zaldavo.goglowai.data.upload.TaskCreator;
import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;
import com.zaldavo.goglowai.ui.components.GenerateActionContentKt;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

/**
 * One class serves four unrelated messages. classId chooses both the text and the type that value
 * must have.
 */
public final class MixedResultAction implements Function0<Object> {
   public final int classId;
   public final Object value;

   public MixedResultAction(Object obj, int i) {
      this.classId = i;
      this.value = obj;
   }

   @Override
   public final Object invoke() {
      switch (classId) {
         case 0:
            String urls = (String) this.value;
            MiraFirebaseMessagingService.Companion companion = MiraFirebaseMessagingService.Companion;
            return MessageFormatter.formatPair("Failed to parse image URLs: ", urls);
         case 1:
            // getMessage() may return null, and that null goes to formatPair unchanged.
            return MessageFormatter.formatPair("⚠️ 备选方法也失败: ", ((Exception) this.value).getMessage());
         case 3:
            return TaskCreator.describeHairSuccess((TaskCreationResult.HairSuccess) this.value);
         // Every id other than 0, 1 and 3 lands here, including 2, so value must then be a Photo
         // or the cast throws ClassCastException.
         default:
            return GenerateActionContentKt.describePhoto((Photo) this.value);
      }
   }
}
