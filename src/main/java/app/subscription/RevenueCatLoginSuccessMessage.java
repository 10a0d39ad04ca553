/*
 * Formats a login-success log line from a user id, the purchase backend's user id, a created flag
 * and the set of active entitlements, all held from construction until invoke().
 */
package app.subscription;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class RevenueCatLoginSuccessMessage implements Function0 {
    public final String uid;
    public final String rcUserId;
    public final boolean created;
    public final Set activeEntitlements;

    public RevenueCatLoginSuccessMessage(String str, String str2, boolean z, Set set) {
        this.uid = str;
        this.rcUserId = str2;
        this.created = z;
        this.activeEntitlements = set;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb2 = new StringBuilder("[RC][\u767b\u5f55\u6210\u529f] RevenueCat\u7528\u6237\u767b\u5f55\u6210\u529f | uid=");
        sb2.append(this.uid);
        sb2.append(" | rcUserId=");
        sb2.append(this.rcUserId);
        sb2.append(" | created=");
        sb2.append(this.created);
        sb2.append(" | activeEntitlements=");
        // The set is appended with its own toString(), so element order follows the set
        // implementation; a null set prints "null".
        sb2.append(this.activeEntitlements);
        return sb2.toString();
    }
}
