/*
 * Creates an empty EditorBoundsInfo.Builder, a class available from API level 34.
 */
package androidx.compose.foundation;

import android.view.inputmethod.EditorBoundsInfo;

public final class h0_2 {
    public static EditorBoundsInfo.Builder createBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
