/*
 * A no-argument supplier whose kind picks one of seven ways to read or describe the single
 * captured source object. The results include a scroll value, layout coordinates held in a state,
 * a BasicTextFieldKt.e result and several log messages. source must be of the type the chosen case
 * casts it to.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.TopAppBarState;
import D.Lc;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;

import com.google.firebase.auth.FirebaseUser;
import com.zaldavo.goglowai.data.ModelCreditsService;
import com.zaldavo.goglowai.data.UploadSession;
import com.zaldavo.goglowai.data.UploadSessionManager;
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel;

import kotlin.jvm.functions.Function0;

public final class SupplierLambda implements Function0 {
    public final int kind;
    public final Object source;

    public SupplierLambda(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    TopAppBarScrollBehavior scrollBehavior = ((Lc)source).r;
                    TopAppBarState state;
                    // Boxes state.a() as a Float, or 0f when the scroll behavior or its state is
                    // null. The assignment inside the condition runs only after scrollBehavior
                    // passes its null check.
                    return Float.valueOf(scrollBehavior != null && (state = scrollBehavior.getState()) != null ? state.a() : 0f);
                }
            case 1:
                // Casts the state's current value to LayoutCoordinates. A null value passes
                // through as null; any other type throws.
                return (androidx.compose.ui.layout.LayoutCoordinates)((MutableState)source).getValue();
            case 2:
                return BasicTextFieldKt.e((TextFieldSelectionState)source);
            case 3:
                return ModelCreditsService.waitInterruptedMessage((Exception)source);
            case 4:
                return UploadSessionManager.sessionTemplateMessage((UploadSession)source);
            case 5:
                return CoinPurchaseViewModel.describeSessionExpired((String)source);
            default:
                // Any kind above 5, and any negative kind, lands here and needs a FirebaseUser,
                // whose uid goes with a fixed log prefix to H.q_2.b.
                return H.q_2.b("[Sub][刷新] 开始刷新订阅状态 | uid=", ((FirebaseUser)source).getUid());
        }
    }
}
