/*
 * Default-value supplier: variant 0 returns InfosKt.defaultInfos(), and every other variant
 * returns UserInfoCollectionScreenKt.defaultState().
 */
package app.factories;

import com.zaldavo.goglowai.ui.components.video.trim.locals.InfosKt;
import com.zaldavo.goglowai.ui.screens.UserInfoCollectionScreenKt;

import kotlin.jvm.functions.Function0;

public final class SelectableSupplier implements Function0 {

    public final int variant;

    public SelectableSupplier(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        if (variant == 0) {
            return InfosKt.defaultInfos();
        }
        return UserInfoCollectionScreenKt.defaultState();
    }
}
