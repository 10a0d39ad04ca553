/*
 * Dispatches its argument to one of five handlers according to the selector fixed at construction.
 * Branches 0 to 3 cast the argument and delegate to a static helper. Any other selector formats an
 * IndexRange itself.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.text.input.internal.TextFieldKeyEventHandler;
import androidx.compose.foundation.text.input.internal.selection.SelectionMovementDeletionContext;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavHostKt;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;

import range.IndexRange;

public final class SwitchedInsetsNavigationAdapter implements Function1 {
    public final int selector;

    public SwitchedInsetsNavigationAdapter(int selector) {
        this.selector = selector;
    }

    public final Object invoke(Object obj0) {
        switch (this.selector) {
            case 0:
                return DragGestureDetectorKt.m((PointerInputChange)obj0);
            case 1:
                return WindowInsetsPadding_androidKt.h((WindowInsetsHolder)obj0);
            case 2:
                return TextFieldKeyEventHandler.b((SelectionMovementDeletionContext)obj0);
            case 3:
                return NavHostKt.c((NavBackStackEntry)obj0);
            default:
                // This branch builds a half-open interval string, so start 2 and end 5 give "[2,
                // 5)". The closing ')' is a char, but the left side is already a String, so it is
                // appended as a character rather than as its numeric code.
                IndexRange range = (IndexRange)obj0;
                return "[" + range.start + ", " + range.end + ')';
        }
    }
}
