/*
 * Returns one of three fixed values chosen by the kind given at construction. Kind 0 gives
 * TwoRowsBar.instance, kind 1 gives null, and any other value, including a negative one, gives the
 * camera-disabled message from CameraComponentsKt.
 */
package app.ui;

import app.compose.runtime.LocalProvider;
import app.compose.state.ScopeHolder;

import com.zaldavo.goglowai.ui.screens.components.CameraComponentsKt;

import kotlin.jvm.functions.Function0;

public final class CameraDefaultsSupplier implements Function0 {
    public final int kind;

    public CameraDefaultsSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                float value = TopAppBarKt.horizontalPadding;
                return TwoRowsBar.instance;
            }
            case 1: {
                LocalProvider current = ScopeHolder.current;
                return null;
            }
            default:
                // The message is fetched on each call and is not cached here.
                return CameraComponentsKt.cameraDisabledMessage();
        }
    }
}
