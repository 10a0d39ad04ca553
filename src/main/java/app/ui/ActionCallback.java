/*
 * Wraps one of several no-argument actions in a Function0, picked by the kind code and applied to
 * the single target object. invoke casts target to the type its kind needs, so a mismatched pair
 * fails with ClassCastException only when invoke runs, not at construction.
 */
package app.ui;

import D.H3_2;
import D.s8_2;
import D.t8_2;
import D.v8_2;

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.navigation.NavController;

import com.google.firebase.auth.FirebaseUser;
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;

public final class ActionCallback
implements Function0 {
    /**
     * Selects the branch in invoke; any value outside 0 to 4 reaches the default branch, which
     * pops the NavController back stack and returns Unit.
     */
    public final int kind;
    public final Object target;

    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                ((NavController)this.target).popBackStack();
                return Unit.INSTANCE;
            }
            // Passes a fixed text prefix and the target, cast to String, to H.q_2.b and returns
            // whatever that call returns.
            case 4: {
                return H.q_2.b("[Auth][\u90ae\u7bb1\u767b\u5f55] \u5f00\u59cb\u53d1\u9001\u767b\u5f55\u94fe\u63a5 | email=", (String)this.target);
            }
            case 3: {
                return PhotoUploadViewModel.videoUserIdMessage((FirebaseUser)this.target);
            }
            case 2: {
                return CoinPurchaseViewModel.markRestoring((CoinPurchaseViewModel)this.target);
            }
            case 1: {
                return TextAnnotatedStringNode.K((TextAnnotatedStringNode)this.target);
            }
            // Kind 0 has no body here and leaves the switch, reaching the lookup on the target as
            // an H3_2 below.
            case 0: 
        }
        // the value is only resolved and type-checked, not used
        s8_2 currentValue = (s8_2)CompositionLocalConsumerModifierNodeKt.currentValueOf((H3_2)this.target, v8_2.a);
        return t8_2.a;
    }
}
