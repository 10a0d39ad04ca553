/*
 * Returns a value chosen by kind. Kind 0 gives a fixed message that mentions
 * initialAutoZoomPending = true, kind 1 gives DragGestureDetectorKt.n(), and any other kind gives
 * UserContent.emptyItemAction().
 */
package app.crop;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;

import com.zaldavo.goglowai.ui.screens.UserContent;

import kotlin.jvm.functions.Function0;

public final class CropLogSupplier implements Function0 {
    public final int kind;

    public CropLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "CropState 初始化完成，设置 initialAutoZoomPending = true";
            case 1:
                return DragGestureDetectorKt.n();
            default:
                return UserContent.emptyItemAction();
        }
    }
}
