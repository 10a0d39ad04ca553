/*
 * Maps one argument through one of five unrelated transforms picked by the selector set at
 * construction. Each branch casts the argument to the type its helper expects, so a mismatch
 * throws ClassCastException.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.lazy.LazyListScope;

import com.zaldavo.goglowai.ui.components.UsageGuideDialogKt;
import com.zaldavo.goglowai.ui.screens.UserContent;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class SwitchedInsetsAndDialogAdapter implements Function1 {
    public final int selector;

    public SwitchedInsetsAndDialogAdapter(int selector) {
        this.selector = selector;
    }

    public final Object invoke(Object obj0) {
        switch (this.selector) {
            case 0:
                return DragGestureDetectorKt.j((Offset)obj0);
            case 1:
                return WindowInsetsPadding_androidKt.g((WindowInsetsHolder)obj0);
            case 2:
                return UsageGuideDialogKt.addSecondSkeletonRow(((LazyListScope)obj0));
            case 3:
                return UserContent.onExtensionDateInput(((String)obj0));
            // Selectors of 4 or more and any negative value land here. The int is widened to
            // float, multiplied, then cast back, which truncates toward zero: 99 gives 81.18 and
            // then 81, and -10 gives -8.2 and then -8. A null Integer throws NullPointerException
            // when unboxed.
            default:
                // Scales the value down to 82%, truncated to an int
                return (int) (((Integer)obj0).intValue() * 0.82F);
        }
    }
}
