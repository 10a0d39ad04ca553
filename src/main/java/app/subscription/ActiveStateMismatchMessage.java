/*
 * Produces, on demand, a diagnostic line comparing a subscription's isActive flag with whether it
 * is actually unexpired, together with the expiry date and the time used for the comparison.
 */
package app.subscription;

import app.compose.runtime.MessageFormatter;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class ActiveStateMismatchMessage implements Function0 {
    public final boolean isActive;
    public final boolean notExpired;
    public final Date expirationDate;
    public final Date currentTime;

    public ActiveStateMismatchMessage(boolean isActive, boolean notExpired, Date expirationDate, Date currentTime) {
        this.isActive = isActive;
        this.notExpired = notExpired;
        this.expirationDate = expirationDate;
        this.currentTime = currentTime;
    }

    @Override
    public final Object invoke() {
        // startPairs takes the fixed prefix, two later labels and both booleans, and returns a
        // builder onto which the two dates are then appended; nothing is formatted until invoke()
        // runs, so the text uses the values captured at construction.
        return MessageFormatter.startPairs("[RC][\u8ba2\u9605\u68c0\u67e5] isActive\u72b6\u6001\u4e0e\u5b9e\u9645\u8fc7\u671f\u65f6\u95f4\u4e0d\u4e00\u81f4 | isActive=", " | notExpired=", " | expirationDate=", this.isActive, this.notExpired).append(this.expirationDate).append(" | currentTime=").append(this.currentTime).toString();
    }
}
