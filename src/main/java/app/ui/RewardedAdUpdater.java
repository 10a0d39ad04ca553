/*
 * Runs one of two actions on its target, chosen by kind. Kind 0 keeps an IndicationHost's
 * delegated IndicationNode in step with the config read from IndicationLocals.localConfig,
 * detaching and clearing the node when no config is found. Every other kind builds a failure
 * message from a RewardResult's reason.
 */
package app.ui;

import app.ads.RewardResult;
import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import app.ripple.IndicationDefaults;
import app.ripple.IndicationNode;
import app.compose.runtime.MessageFormatter;

import androidx.compose.foundation.interaction.InteractionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardedAdUpdater implements Function0 {
    public final int kind;
    public final Object target;

    public RewardedAdUpdater(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                IndicationHost host = (IndicationHost) obj;
                // Drop the delegate when no config is provided, otherwise attach one lazily
                if ((IndicationConfig) CompositionLocalConsumerModifierNodeKt.read(host, IndicationLocals.localConfig) == null) {
                    DelegatableNode popupPositionProvider = host.delegateNode;
                    if (popupPositionProvider != null) {
                        host.undelegate(popupPositionProvider);
                    }
                    // Nulling the field after undelegate lets a later invoke that finds a config
                    // attach a fresh node.
                    host.delegateNode = null;
                } else if (host.delegateNode == null) {
                    HostColorSupplier colorSupplier = new HostColorSupplier(host);
                    HostAlphaSupplier alphaSupplier = new HostAlphaSupplier(host, 0);
                    InteractionSource interactionSource = host.interactionSource;
                    boolean bounded = host.bounded;
                    float radius = host.radius;
                    Animatable<Float> animationSpec = IndicationDefaults.animationSpec;
                    // The node returned by delegate is stored so that a later invoke can
                    // undelegate that exact node.
                    host.delegateNode = host.delegate(new IndicationNode(interactionSource, bounded, radius, colorSupplier, alphaSupplier));
                }
                return Unit.INSTANCE;
            default:
                return MessageFormatter.join("Rewarded ad cloud function returned failure: ", ((RewardResult) obj).reason);
        }
    }
}
