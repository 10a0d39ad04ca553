/*
 * Callback returning a fixed Chinese string for kind 0 and for every kind other than 0 or 1; kind
 * 1 asks CoinPurchaseViewModel for its task-creation error description.
 */
package app.media;

import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel;

import kotlin.jvm.functions.Function0;

public final class ShareCacheSuccessFunction implements Function0 {

    public final int kind;

    public ShareCacheSuccessFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "从磁盘缓存分享图片成功";
            case 1:
                return CoinPurchaseViewModel.describeTaskCreationError();
            default:
                return "[引导信息] 当前无有效uid，先缓存引导信息等待补写";
        }
    }
}
