/*
 * Runs one of five unrelated bodies chosen by kind, each casting target to the type that body
 * needs and returning that body's result. The first four return what a helper builds from the
 * target. Any other kind, negatives included, makes a debug log call, clears the account collision
 * on a UserViewModel and returns Unit.
 */
package app.cropper.lambdas;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.ui.components.ThemeToggleCardKt;
import com.zaldavo.goglowai.ui.theme.ThemeViewModel;
import com.zaldavo.goglowai.ui.viewmodels.upload.PhotoUploadProcessor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.compose.runtime.MessageFormatter;
import com.smarttoolfactory.cropper.settings.CropProperties;
import logging.DebugFlags;
import coil.b_2;

// Several captured-object lambdas share this class; kind selects which body runs.
public final class ActionDispatcher implements Function0 {
    /**
     * kind and target must match: for example, kind 2 with a target that is not a ThemeViewModel
     * throws ClassCastException when invoked, not when constructed.
     */
    public final int kind;
    public final Object target;

    public ActionDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The prefix is a fixed string, and the fixed aspect ratio is read when invoke
                // runs, not when the object is built.
                return MessageFormatter.concat("\u521d\u59cb\u5316\u4e2d\uff0c\u8df3\u8fc7 fixedAspectRatio \u53d8\u5316: ", ((CropProperties)this.target).getFixedAspectRatio());
            case 1:
                return TextFieldDecoratorModifierNode.Q((TextFieldDecoratorModifierNode)this.target);
            case 2:
                return ThemeToggleCardKt.selectDarkTheme((ThemeViewModel)this.target);
            case 3:
                return PhotoUploadProcessor.taskCreatedMessage((PhotoUploadService.UploadFlow)this.target);
            default:
                final UserViewModel userViewModel = (UserViewModel)this.target;
                DebugFlags.log(new b_2(2));
                userViewModel.clearAccountCollision();
                final Unit result = Unit.INSTANCE;
                return result;
        }
    }
}
