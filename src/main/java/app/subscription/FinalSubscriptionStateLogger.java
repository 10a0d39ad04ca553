/*
 * Holds one captured object and, on invoke, handles it according to the variant set at
 * construction. Most variants build a log string or a description from it. Some call helpers that
 * take mutable state or a view model, and the default branch logs and then confirms an account
 * collision. Because each cast happens inside invoke, pairing a variant with the wrong object type
 * shows up only then, as ClassCastException.
 */
package app.subscription;

import androidx.compose.runtime.MutableState;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.data.ImageUploadManager;
import com.zaldavo.goglowai.ui.components.CachedVideoPlayerKt;
import com.zaldavo.goglowai.ui.components.ThemeToggleCardKt;
import com.zaldavo.goglowai.ui.theme.ThemeViewModel;
import com.zaldavo.goglowai.ui.viewmodels.upload.PhotoUploadProcessor;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.smarttoolfactory.cropper.settings.CropProperties;
import types.ClassifierItem;
import app.compose.runtime.MessageFormatter;
import logging.DebugFlags;

public final /* synthetic */ class FinalSubscriptionStateLogger implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object captured;

    public /* synthetic */ FinalSubscriptionStateLogger(Object obj, int i) {
        this.variant = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "📊 最终订阅状态: " + ((SubscriptionState2) this.captured);
            case 1:
                return MessageFormatter.format("fixedAspectRatio 变化触发 updateProperties: ", ((CropProperties) this.captured).getFixedAspectRatio());
            case 2:
                // The capture must be a byte array for this variant.
                return ImageUploadManager.describeFileSize((byte[]) this.captured);
            case 3:
                return CachedVideoPlayerKt.disablePooledPlayFlag((MutableState) this.captured);
            case 4:
                return ThemeToggleCardKt.applyThemeSelection((ThemeViewModel) this.captured);
            case 5:
                return PhotoUploadProcessor.uploadCompleteMessage((List) this.captured);
            case 6:
                // Reads the first element's classifier, so an empty list throws
                // IndexOutOfBoundsException; callers must capture an ArrayList holding at least
                // one ClassifierItem.
                return ((ClassifierItem) ((ArrayList) this.captured).get(0)).getClassifier();
            default:
                UserViewModel userViewModel = (UserViewModel) this.captured;
                // Variant 6 has no case in FreeStateLogger and falls to its default, so the text
                // about the user confirming account-conflict handling is logged before
                // confirmAccountCollision runs on the captured view model.
                DebugFlags.log(new FreeStateLogger(6));
                userViewModel.confirmAccountCollision();
                // This branch's result is Unit; its work is the two calls above.
                return Unit.INSTANCE;
        }
    }
}
