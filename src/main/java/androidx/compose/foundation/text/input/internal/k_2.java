/*
 * Tells the input method manager to accept stylus handwriting delegated from the given view;
 * nothing is returned.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.View;

public final class k_2 {

    public static void b(final android.view.inputmethod.InputMethodManager manager, final View delegatorView) {
        manager.acceptStylusHandwritingDelegation(delegatorView);
    }
}
