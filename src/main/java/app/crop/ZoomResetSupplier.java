/*
 * Returns a value chosen by kind. Kind 0 gives a fixed message that mentions
 * initialAutoZoomPending = false, kind 1 gives UserViewModel.stopObservingMessage(), and any other
 * kind gives the serializer from StudioNew.createSerializer().
 */
package app.crop;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.navigation.StudioNew;

import kotlin.jvm.functions.Function0;

public final class ZoomResetSupplier implements Function0 {
    public final int kind;

    public ZoomResetSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "初始化缩放已执行，重置 initialAutoZoomPending = false";
            case 1:
                return UserViewModel.stopObservingMessage();
            default:
                return StudioNew.createSerializer();
        }
    }
}
