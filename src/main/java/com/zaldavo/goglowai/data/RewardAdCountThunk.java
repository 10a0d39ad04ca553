/*
 * Captures a string and a count and, on invoke(), passes both to formatRewardAdCountLog so the log
 * text is built only when needed; the helper takes the count first.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class RewardAdCountThunk implements Function0 {
    public final int count;
    public final String value;

    public RewardAdCountThunk(String str, int i) {
        this.value = str;
        this.count = i;
    }

    @Override
    public final Object invoke() {
        String valueText = this.value;
        return AppPreferencesDataStore$incrementRewardAdDailyCount$preferences$1.formatRewardAdCountLog(this.count, valueText);
    }
}
