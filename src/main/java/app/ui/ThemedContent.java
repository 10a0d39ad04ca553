package app.ui;

import androidx.compose.material3.SnackbarKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

/**
 * Replays SnackbarKt.k with the text, action and dismiss slots. actionColor and dismissActionColor are
 * packed long values.
 */
public final class ThemedContent
implements Function2 {
    public final Function2 text;
    public final Function2 action;
    public final Function2 dismissAction;
    public final androidx.compose.ui.text.TextStyle textStyle;
    public final long actionColor;
    public final long dismissActionColor;
    public final int changed;

    public ThemedContent(Function2 text, Function2 action, Function2 dismissAction, androidx.compose.ui.text.TextStyle textStyle, long actionColor, long dismissActionColor, int changed) {
        super();
        this.text = text;
        this.action = action;
        this.dismissAction = dismissAction;
        this.textStyle = textStyle;
        this.actionColor = actionColor;
        this.dismissActionColor = dismissActionColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is ignored; the stored changed mask is forced and its flags updated for the restart.
        return SnackbarKt.k(this.text, this.action, this.dismissAction, this.textStyle, this.actionColor, this.dismissActionColor, (androidx.compose.runtime.Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    }
}
