/*
 * Builds or fetches one value from a captured object, picked by the variant set at construction.
 * Variant 0 formats a line reporting the Firebase App Instance ID. Variant 1 formats the message
 * of an exception raised while releasing a MediaMetadataRetriever. The remaining variants cast the
 * object to a State, a Context or an HttpsCallableResult and pass it to a static call, with the
 * last of these covering every value outside 0 to 3.
 */
package app.subscription;

import app.compose.runtime.MessageFormatter;
import androidx.compose.runtime.State;

import android.content.Context;

import androidx.compose.foundation.text.selection.SelectionMagnifierKt;

import com.google.firebase.functions.HttpsCallableResult;
import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class FirebaseSessionLogger implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object captured;

    public FirebaseSessionLogger(Object obj, int i) {
        this.variant = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MessageFormatter.format("[RC][Firebase] Firebase App Instance ID已设置 | instanceId=", (String) this.captured);
            case 1:
                // getMessage returns null for an exception built without a message, and that null
                // is passed on unchanged to MessageFormatter.format.
                return MessageFormatter.format("释放MediaMetadataRetriever失败: ", ((Exception) this.captured).getMessage());
            case 2:
                return SelectionMagnifierKt.c((State) this.captured);
            case 3:
                return FirebaseSessionsComponent.MainModule.Companion.d((Context) this.captured);
            default:
                return MovieMakerViewModel.cloudCallSuccessMessage((HttpsCallableResult) this.captured);
        }
    }
}
