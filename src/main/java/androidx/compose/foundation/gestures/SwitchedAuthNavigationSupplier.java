/*
 * Bundles six unrelated no-argument actions behind one Function0. The selector chosen at
 * construction decides which action runs and what type target must have. Branches 0 to 3 pass
 * target to a static helper. Branch 4 builds a string, and any other selector pops the navigation
 * back stack.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.MutableState;

import androidx.navigation.NavHostController;

import com.zaldavo.goglowai.ui.screens.DressingRoomScreenKt;
import com.zaldavo.goglowai.ui.screens.UninstallRetentionScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.upload.ImageUploadStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchedAuthNavigationSupplier implements Function0 {
    public final int selector;

    public SwitchedAuthNavigationSupplier(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return AnchoredDraggableState.d((AnchoredDraggableState)this.target);
            case 1:
                return DressingRoomScreenKt.clearReferenceImageUri((MutableState)this.target);
            case 2:
                return UninstallRetentionScreenKt.invokeClickCallback(((Function0)this.target));
            case 3:
                return ImageUploadStrategy.createTaskLogMessage((ImageUploadStrategy)this.target);
            case 4:
                // target must be a String here, and it is appended after the fixed prefix. A null
                // target casts without error, so the string ends in "null".
                return "[Auth][\u90ae\u7bb1\u767b\u5f55] \u76f4\u63a5\u4f7f\u7528\u90ae\u4ef6\u94fe\u63a5\u767b\u5f55 | email=" + (String)this.target;
            default:
                ((NavHostController)this.target).popBackStack();
                return Unit.a;
        }
    }

    public final Object target;
}
