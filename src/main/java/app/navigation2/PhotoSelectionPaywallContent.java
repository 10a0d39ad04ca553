/*
 * Snapshot of the arguments for one photo selection paywall screen call, kept so the Compose
 * runtime can call that composable again through invoke with the same controller, strings, list,
 * both view models and both callbacks. The fields are final and set only in the constructor, so
 * every re-invocation sees the values captured when the lambda was built.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that re-invokes the photo selection paywall screen.
public final class PhotoSelectionPaywallContent implements Function2 {
    public final NavController navController;
    public final String imageUrl;
    public final String title;
    public final List options;
    public final String subtitle;
    public final TemplateViewModel templateViewModel;
    public final SubscriptionViewModel subscriptionViewModel;
    /**
     * onBack and onPurchase are never called here; they are stored and forwarded as they are to
     * the screen composable.
     */
    public final Function0 onBack;
    public final Function0 onPurchase;
    public final int changed;
    public final int defaultMask;

    public PhotoSelectionPaywallContent(NavController navController, String imageUrl, String title,
                                 List options, String subtitle, TemplateViewModel templateViewModel,
                                 SubscriptionViewModel subscriptionViewModel, Function0 onBack,
                                 Function0 onPurchase, int changed, int defaultMask) {
        this.navController = navController;
        this.imageUrl = imageUrl;
        this.title = title;
        this.options = options;
        this.subtitle = subtitle;
        this.templateViewModel = templateViewModel;
        this.subscriptionViewModel = subscriptionViewModel;
        this.onBack = onBack;
        this.onPurchase = onPurchase;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Uses the captured changed value with its lowest bit set, so 0x10 becomes 0x11, and
        // ignores the incoming changedArg. defaultMask goes through untouched.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
        // The argument order must match the composable's parameter list exactly.
        NavigationComposablesKt.PhotoSelectionPaywallScreenComposable(navController, imageUrl, title, options, subtitle, templateViewModel, subscriptionViewModel, onBack, onPurchase, composer, changedFlags, defaultMask);
        return Unit.INSTANCE;
    }
}
