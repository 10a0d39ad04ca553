/*
 * Captures a premium flag and a set of entitlements, and builds the cached-subscription log line
 * from them only when invoke runs.
 */
package app.subscription;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class SubscriptionCachedMessage implements Function0 {
    public final boolean isPremium;
    public final Set entitlements;

    /**
     * The constructor takes the set first and the flag second. With a flag of true and a standard
     * set holding pro, invoke yields "Subscription status cached: isPremium=true,
     * entitlements=[pro]".
     */
    public SubscriptionCachedMessage(Set set, boolean z) {
        this.isPremium = z;
        this.entitlements = set;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Subscription status cached: isPremium=" + this.isPremium + ", entitlements=" + this.entitlements;
    }
}
