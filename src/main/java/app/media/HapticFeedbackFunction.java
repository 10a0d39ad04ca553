/*
 * Callback that returns a haptic-feedback log line for kind 0 and the uninstall-retention message
 * for any other kind.
 */
package app.media;

import com.zaldavo.goglowai.navigation.UninstallRetention;

import kotlin.jvm.functions.Function0;

public final class HapticFeedbackFunction implements Function0 {

    public final int kind;

    public HapticFeedbackFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The type is fixed to SUCCESS, so kind 0 gives the same text on every call, built
                // from the enum's string form.
                HapticHelper.HapticType hapticType = HapticHelper.HapticType.SUCCESS;
                return "执行震动反馈: " + hapticType;
            default:
                return UninstallRetention.retentionMessage();
        }
    }
}
