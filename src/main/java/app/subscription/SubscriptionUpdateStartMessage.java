/*
 * Produces either a log line carrying a signed-in user's id or a static helper's result on a
 * draggable state, selected by variant from one stored target.
 */
package app.subscription;

import androidx.compose.foundation.gestures.AnchoredDraggableState;

import app.compose.runtime.MessageFormatter;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

public final class SubscriptionUpdateStartMessage implements Function0 {
    // selects which value this instance supplies
    public final int variant;
    public final Object target;

    public SubscriptionUpdateStartMessage(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The uid is read when invoke() runs, so it reflects the user object at that time;
                // a null target throws NullPointerException.
                return MessageFormatter.format("\u5f00\u59cb\u66f4\u65b0\u7528\u6237\u8ba2\u9605\u72b6\u6001\uff0c\u7528\u6237ID: ", ((FirebaseUser) this.target).getUid());
            default:
                return AnchoredDraggableState.a((AnchoredDraggableState) this.target);
        }
    }
}
