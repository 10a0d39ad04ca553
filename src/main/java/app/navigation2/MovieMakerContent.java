/*
 * Holds every argument of one movie maker screen call so that the screen composable can be invoked
 * again with the same inputs. Invoke casts its first argument to the Composer and forwards all
 * stored values along with it.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that re-invokes the movie maker screen.
public final class MovieMakerContent implements Function2 {
    public final NavController navController;
    public final TemplateViewModel templateViewModel;
    public final String prompt;
    public final List photos;
    public final String style;
    public final int changed;
    /**
     * Passed through unchanged as the last argument; it is never combined with changed or altered
     * here.
     */
    public final int defaultMask;

    public MovieMakerContent(NavController navController, TemplateViewModel templateViewModel,
                      String prompt, List photos, String style, int changed, int defaultMask) {
        this.navController = navController;
        this.templateViewModel = templateViewModel;
        this.prompt = prompt;
        this.photos = photos;
        this.style = style;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the captured changed value is used, with bit 0 forced on, so 2 becomes 3. The
        // integer from changedArg is discarded.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
        NavScreenComposables.MovieMakerScreenComposable(navController, templateViewModel, prompt, photos, style, composer, changedFlags, defaultMask);
        return Unit.INSTANCE;
    }
}
