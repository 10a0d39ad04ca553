/*
 * Produces a message around a stored text each time invoke is called. Mode 0 concatenates the text
 * after a fixed recheck banner, and every other mode hands a fixed prefix and the text to
 * MessageFormatter.format.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class CoinPurchaseStringThunk implements Function0 {
    public final int mode;
    public final String text;

    public CoinPurchaseStringThunk(String str, int i) {
        this.mode = i;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        // For example, mode 0 with text "s1" yields the banner ending in "SessionID: s1", while
        // mode 7 takes the default branch.
        switch (this.mode) {
            case 0:
                return "=== 积分购买成功后重新检查任务门槛 === SessionID: " + this.text;
            default:
                return MessageFormatter.format("[Doc][弹窗] 已回写升级订阅弹窗展示状态 | uid=", this.text);
        }
    }
}
