package app.ui;

import D.f7_2$a;
import D.u6_2;

import com.zaldavo.goglowai.ui.screens.MovieMakerScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Two merged lambdas; {@code kind} selects which one runs.
 */
public final class MovieMakerLambda implements Function1 {

    public final int kind;
    // Holds a u6_2 for kind 0 and the view model otherwise.
    public final Object viewModel;

    /**
     * The stored object's type depends on kind, and a mismatch only shows up as a
     * ClassCastException in invoke.
     */
    public MovieMakerLambda(Object viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object a) {
        switch (kind) {
            case 0: {
                u6_2 dialog = (u6_2) viewModel;
                dialog.show();
                // Kind 0 ignores a and calls show each time invoke runs.
                return new f7_2$a(dialog);
            }
            // Any other kind requires a to be a String.
            default: return MovieMakerScreenKt.MovieMakerScreen((MovieMakerViewModel) viewModel, (String) a);
        }
    }
}
