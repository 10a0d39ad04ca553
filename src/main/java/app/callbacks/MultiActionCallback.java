/*
 * Bundles several unrelated zero-argument actions into one Function0, chosen by an integer kind
 * fixed at construction, and invoke casts the single stored target to the type that kind expects.
 * Kind 0 registers a lifecycle observer and returns Unit, and kinds 1 to 3 delegate to helper
 * functions and return their results. Any other kind builds a one-line summary of a remote config
 * snapshot. If the kind does not match the target's type, the ClassCastException surfaces at
 * invoke time, not at construction.
 */
package app.callbacks;

import app.compose.runtime.MessageFormatter;


import app.config.RemoteConfigSnapshot;
import com.zaldavo.goglowai.config.RewardAdConfig;
import com.zaldavo.goglowai.data.GuideTypeConfig;
import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.ui.components.CachedVideoPlayerKt;
import com.zaldavo.goglowai.ui.components.TopControlsBarKt;
import com.zaldavo.goglowai.ui.viewmodels.upload.TemplateUploadStrategy;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiActionCallback implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * Target comes before kind here, the reverse of the field order, so callers must pass them in
     * this order.
     */
    public MultiActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // The observer is built around the same host it is added to.
                LifecycleHost lifecycleHost = (LifecycleHost) target;
                lifecycleHost.getLifecycle().addObserver(new HostLifecycleObserver(lifecycleHost));
                return Unit.INSTANCE;
            case 1:
                return CachedVideoPlayerKt.backgroundPauseMessage((String) target);
            case 2:
                return TopControlsBarKt.invokeOnBackClick((Function0) target);
            case 3:
                return TemplateUploadStrategy.directToGeneratingLogMessage((PhotoUploadService.UploadFlow.DirectToGenerating) target);
            default:
                // Any kind other than 0 to 3, including negative values, lands here, so the target
                // must then be a RemoteConfigSnapshot.
                RemoteConfigSnapshot remoteConfigSnapshot = (RemoteConfigSnapshot) target;
                String offeringId = remoteConfigSnapshot.offeringId;
                String entitlementKey = remoteConfigSnapshot.entitlementKey;
                GuideTypeConfig guideTypeConfig = remoteConfigSnapshot.guideTypeConfig;
                // guideTypeConfig and rewardAdConfig are dereferenced without checks, so a
                // snapshot missing either throws NullPointerException.
                String type = guideTypeConfig.getType();
                int genderSize = guideTypeConfig.getGender().size();
                int ageSize = guideTypeConfig.getAge().size();
                int interestsSize = guideTypeConfig.getInterests().size();
                int userSourceSize = guideTypeConfig.getUserSource().size();
                RewardAdConfig rewardAdConfig = remoteConfigSnapshot.rewardAdConfig;
                boolean rewardAdEnabled = rewardAdConfig.enabled;
                int dailyRewardLimit = rewardAdConfig.dailyRewardLimit;
                // Only the prompt keys are logged, not their values, and the key set prints
                // through its toString, e.g. [a, b].
                Set<String> promptKeys = remoteConfigSnapshot.aiFunctionPromptConfig.keySet();
                boolean featureEnabled = remoteConfigSnapshot.isFeatureEnabled;
                boolean showRetain = remoteConfigSnapshot.isShowRetainEnabled;
                Long lastUpdatedAt = remoteConfigSnapshot.lastUpdatedAt;
                StringBuilder builder = MessageFormatter.startMessage("Remote Config snapshot updated: offering=", offeringId, ", entitlement=", entitlementKey, ", guideType=");
                builder.append(type);
                builder.append(", guideGenderSize=");
                builder.append(genderSize);
                builder.append(", guideAgeSize=");
                // appendPair emits ageSize, the interests label, interestsSize and the user source
                // label, leaving the last count to the next line, e.g. ", guideAgeSize=2,
                // guideInterestsSize=5, guideUserSourceSize=3".
                MessageFormatter.appendPair(ageSize, interestsSize, ", guideInterestsSize=", ", guideUserSourceSize=", builder);
                builder.append(userSourceSize);
                builder.append(", rewardAdEnabled=");
                builder.append(rewardAdEnabled);
                builder.append(", rewardAdDailyLimit=");
                builder.append(dailyRewardLimit);
                builder.append(", aiFunctionPromptKeys=");
                builder.append(promptKeys);
                builder.append(", featureEnabled=");
                builder.append(featureEnabled);
                builder.append(", showRetain=");
                builder.append(showRetain);
                builder.append(", lastUpdatedAt=");
                // lastUpdatedAt is a boxed Long, so a missing timestamp appends as null rather
                // than failing.
                builder.append(lastUpdatedAt);
                return builder.toString();
        }
    }
}
