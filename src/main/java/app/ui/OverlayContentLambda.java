/*
 * Holds four Function2 values, a Function0, a SheetState and an int. On invoke it passes them with
 * the composer to r1_2.e and returns the result.
 */
package app.ui;

import androidx.compose.material3.SheetState;
import D.r1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OverlayContentLambda implements Function2 {
    public final Function2 $trailingIcon;
    public final Function2 $footer;
    public final Function2 $onDismiss;
    public final Function2 $selected;
    public final Function0 $header;
    public final SheetState $winnerDeclared;
    /**
     * Stored flag word. invoke forwards it to r1_2.e with no bit set, so a stored 4 stays 4.
     */
    public final int $changed;

    public OverlayContentLambda(Function2 trailingIcon, Function2 footer, Function2 onDismiss, Function2 selected, Function0 header, SheetState winnerDeclared, int changed) {
        this.$trailingIcon = trailingIcon;
        this.$footer = footer;
        this.$onDismiss = onDismiss;
        this.$selected = selected;
        this.$header = header;
        this.$winnerDeclared = winnerDeclared;
        this.$changed = changed;
    }

    /**
     * The incoming changed value is ignored and $changed is passed on unchanged. The composer must
     * be an androidx.compose.runtime.Composer, or the cast throws.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // The Function0 $header is passed fifth, after the four Function2 fields in declaration
        // order.
        return r1_2.e(
         this.$trailingIcon,
         this.$footer,
         this.$onDismiss,
         this.$selected,
         this.$header,
         this.$winnerDeclared,
         (androidx.compose.runtime.Composer) composer,
         this.$changed
      );
    }
}
