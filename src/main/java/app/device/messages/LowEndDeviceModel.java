package app.device.messages;

import android.os.Build;

import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel;

import kotlin.jvm.functions.Function0;

public final class LowEndDeviceModel implements Function0 {
    public final int variant;

    public LowEndDeviceModel(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only variant 0 builds the device-model text, reading Build.MANUFACTURER and Build.MODEL
        // at call time; others delegate.
        switch (this.variant) {
            case 0:
                return com.revenuecat.purchases.ui.revenuecatui.components.g_2.b("检测到已知低端设备型号: ", Build.MANUFACTURER, " ", Build.MODEL);
            default:
                return PhotoSelectorViewModel.fallbackValue();
        }
    }
}
