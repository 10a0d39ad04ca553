/*
 * Semantics-block callback that adds a long-click action to the receiving semantics node, labelled
 * with key. The action is a variant-0 TooltipLaunchAction built from the stored coroutine scope
 * and tooltip holder.
 */
package app.compose;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import app.ui.TooltipHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineEffectLambda implements Function1 {
    public final String key;
    public final CoroutineScope scope;
    public final TooltipHolder tooltipHolder;

    public CoroutineEffectLambda(String key, CoroutineScope scope, TooltipHolder tooltipHolder) {
        this.key = key;
        this.scope = scope;
        this.tooltipHolder = tooltipHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiverObject) {
        SemanticsPropertyReceiver onboardingStep = (SemanticsPropertyReceiver) receiverObject;
        // A new action object is built on each invoke, so each semantics update registers its own
        // instance.
        TooltipLaunchAction launchAction = new TooltipLaunchAction(0, this.scope, this.tooltipHolder);
        SemanticsPropertiesKt.onLongClick(onboardingStep, this.key, launchAction);
        return Unit.INSTANCE;
    }
}
