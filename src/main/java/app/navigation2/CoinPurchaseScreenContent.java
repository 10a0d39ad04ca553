/*
 * Composable content function for the coin purchase screen. It captures the NavController, product
 * id, name and description, both view models and two flag words, and on each invoke passes them
 * with the Composer to NavScreenComposables.CoinPurchaseScreenComposable, returning Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoinPurchaseScreenContent implements Function2 {

    public final NavController navController;
    public final String productId;
    public final String productName;
    public final String productDescription;
    public final UserViewModel userViewModel;
    public final TemplateViewModel templateViewModel;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Parameter order differs from field order: the two int flags come first and the three product
     * strings last, so callers must match this order exactly.
     */
    public CoinPurchaseScreenContent(int changedFlags, int extraFlags, NavController navController, UserViewModel userViewModel, TemplateViewModel templateViewModel, String productId, String productName, String productDescription) {
        this.navController = navController;
        this.productId = productId;
        this.productName = productName;
        this.productDescription = productDescription;
        this.userViewModel = userViewModel;
        this.templateViewModel = templateViewModel;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only changedFlags gets its lowest bit set and goes through updateChangedFlags, e.g. 2
        // becomes 3 first; extraFlags is forwarded untouched as the final argument.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NavScreenComposables.CoinPurchaseScreenComposable(this.navController, this.productId, this.productName, this.productDescription, this.userViewModel, this.templateViewModel, composer, threadLocals, this.extraFlags);
        return Unit.INSTANCE;
    }
}
