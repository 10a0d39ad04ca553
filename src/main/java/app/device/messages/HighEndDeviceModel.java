package app.device.messages;

import android.os.Build;

import kotlin.jvm.functions.Function0;

public final class HighEndDeviceModel implements Function0 {
    public final int variant;

    public HighEndDeviceModel(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Builds the device-model text, reading Build.MANUFACTURER and Build.MODEL at call time.
        switch (this.variant) {
            default:
                return "检测到已知高端设备型号: " + Build.MANUFACTURER + " " + Build.MODEL;
        }
    }
}
