/*
 * Builds one of two message strings from a stored text, but only when invoke runs. Mode 0 appends
 * the text to a fixed session-cleanup notice, and any other mode passes a fixed preference-sync
 * prefix and the text to MessageFormatter.format.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class CoinPurchasePreferenceThunk implements Function0 {
    public final int mode;
    public final String text;

    public CoinPurchasePreferenceThunk(String str, int i) {
        this.mode = i;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched, so 1, 2 or -1 all take the default branch. A null text in mode 0
        // shows up as "null" through string concatenation.
        switch (this.mode) {
            case 0:
                return "任务创建成功，清理Session: " + this.text;
            default:
                return MessageFormatter.format("[内容偏好] 当前无有效uid，跳过gender同步 | preference=", this.text);
        }
    }
}
