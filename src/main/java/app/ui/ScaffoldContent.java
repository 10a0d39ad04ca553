package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.material3.ScaffoldKt;

import androidx.compose.foundation.layout.WindowInsets;

import kotlin.jvm.functions.Function2;

/**
 * Replays ScaffoldKt.b with the captured slots. fabPosition is an int code passed on as is.
 */
public final class ScaffoldContent
implements Function2 {
    public final int fabPosition;
    public final Function2 topBar;
    public final Function3 content;
    public final Function2 snackbarHost;
    public final Function2 floatingActionButton;
    public final WindowInsets contentWindowInsets;
    public final Function2 bottomBar;
    public final int changed;

    public ScaffoldContent(int fabPosition, Function2 topBar, Function3 content, Function2 snackbarHost, Function2 floatingActionButton, WindowInsets contentWindowInsets, Function2 bottomBar, int changed) {
        super();
        this.fabPosition = fabPosition;
        this.topBar = topBar;
        this.content = content;
        this.snackbarHost = snackbarHost;
        this.floatingActionButton = floatingActionButton;
        this.contentWindowInsets = contentWindowInsets;
        this.bottomBar = bottomBar;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is ignored and the stored changed mask goes through with bit 1 set.
        // composerArg must be an androidx.compose.runtime.Composer.
        return ScaffoldKt.b(this.fabPosition, this.topBar, this.content, this.snackbarHost, this.floatingActionButton, this.contentWindowInsets, this.bottomBar, (androidx.compose.runtime.Composer)composerArg, this.changed | 1);
    }
}
