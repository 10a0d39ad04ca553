/*
 * Holds one untyped payload that is cast on invoke, so each kind must be given its matching type:
 * an Exception, a MutableState, an upload flow, a List or a rewarded-ad claim result. Kinds 1 to 3
 * hand the payload to screen or view-model helpers; kind 0 and the default build their text here.
 */
package app.media;

import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.ui.screens.GeneratingScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;

import app.compose.runtime.MessageFormatter;
import androidx.compose.runtime.MutableState;
import app.reward.RewardedAdCreditClaimResult;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ShareFileProviderFunction implements Function0 {

    public final int kind;
    public final Object payload;

    public ShareFileProviderFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.format("获取FileProvider URI失败: ", ((Exception) this.payload).getMessage());
            case 1:
                return GeneratingScreenKt.hideDialog((MutableState) this.payload);
            case 2:
                return CoinPurchaseViewModel.describeUncreatedFlow((PhotoUploadService.UploadFlow) this.payload);
            case 3:
                return PhotoUploadViewModel.videoStartMessage((List) this.payload);
            default:
                // Any kind outside 0 to 3 lands here; both fields are read on invoke, so a claim
                // whose duplicate prints as true and creditsAdded as 0 ends the line with ",
                // duplicate=true, creditsAdded=0".
                RewardedAdCreditClaimResult claim = (RewardedAdCreditClaimResult) this.payload;
                return "Rewarded ad cloud function call succeeded, duplicate=" + claim.duplicate + ", creditsAdded=" + claim.creditsAdded;
        }
    }
}
